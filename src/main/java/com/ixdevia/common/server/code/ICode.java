/*
 * Declares lookups of code groups, codes and per-language code names, taking keys in a HashMap and
 * returning a CacheResultSet; one variant returns a single display name as a String.
 */
package com.ixdevia.common.server.code;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public interface ICode {
   public CacheResultSet getAllCCdGrpList() throws Exception;
   
   public CacheResultSet getCCdGrp(HashMap in) throws Exception;
   
   public CacheResultSet getCCDListByGrpId(HashMap in) throws Exception;
   
   public CacheResultSet getCCd(HashMap in) throws Exception;
   
   public CacheResultSet getCCdNmListByCdId(HashMap in) throws Exception;
   
   public String getCCdNm(String CD_ID, String LANG_CD) throws Exception;
   
   public CacheResultSet getCCdNm(HashMap in) throws Exception;

}
