/*
 * Implements ICode by handing each lookup to a DAO: CcdgrpDAO for code groups, CcdDAO for codes
 * and CcdnmDAO for code names. Every HashMap-based method creates a fresh DAO, calls one finder,
 * rolls back on failure and closes the DAO in finally, so no DAO state is shared between calls.
 * The two-argument getCCdNm builds the key map itself and reduces the result to one display name.
 */
package com.ixdevia.common.server.code.impl;

import com.ixdevia.common.dao.CcdDAO;
import com.ixdevia.common.dao.CcdgrpDAO;
import com.ixdevia.common.dao.CcdnmDAO;
import com.ixdevia.common.server.code.ICode;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CodeImpl implements ICode {

    public CodeImpl() {
    }

    /**
     * The result set is handed back after the finally block has closed the DAO, so callers read it
     * once the DAO is closed. If rollback itself fails, that error is dropped and the original
     * exception is rethrown; a failing close is likewise ignored.
     */
    public CacheResultSet getAllCCdGrpList() throws Exception
    {
        CcdgrpDAO dao = null;
        try {
            dao = new CcdgrpDAO();
            return dao.findAll();
        } catch (Exception e) {
            try {
              if (dao != null) dao.rollback();
            } catch (Exception ignore) { }
          throw e;
        } finally {
            try {
              if (dao != null) dao.close();
            } catch (Exception ignore) { }
        }
    }

    public CacheResultSet getCCdGrp(HashMap in) throws Exception
    {
        CcdgrpDAO dao = null;
        try {
            dao = new CcdgrpDAO();
            return dao.findByPrimaryKey(in);
        } catch (Exception e) {
            try {
              if (dao != null) dao.rollback();
            } catch (Exception ignore) { }
          throw e;
        } finally {
            try {
              if (dao != null) dao.close();
            } catch (Exception ignore) { }
        }
    }

    /**
     * Same create, find, rollback-on-failure, close pattern as the methods above, here listing
     * codes by the group ID in the map.
     */
    public CacheResultSet getCCDListByGrpId(HashMap in) throws Exception
    {
        CcdDAO dao = null;
        try {
            dao = new CcdDAO();
            return dao.findCCDListByGrpId(in);
        } catch (Exception e) {
            try {
              if (dao != null) dao.rollback();
            } catch (Exception ignore) { }
          throw e;
        } finally {
            try {
              if (dao != null) dao.close();
            } catch (Exception ignore) { }
        }
    }

    public CacheResultSet getCCd(HashMap in) throws Exception
    {
        CcdDAO dao = null;
        try {
            dao = new CcdDAO();
            return dao.findByPrimaryKey(in);
        } catch (Exception e) {
            try {
              if (dao != null) dao.rollback();
            } catch (Exception ignore) { }
          throw e;
        } finally {
            try {
              if (dao != null) dao.close();
            } catch (Exception ignore) { }
        }
    }

    public CacheResultSet getCCdNmListByCdId(HashMap in) throws Exception
    {
        CcdnmDAO dao = null;
        try {
            dao = new CcdnmDAO();
            return dao.findListByCdId(in);
        } catch (Exception e) {
            try {
              if (dao != null) dao.rollback();
            } catch (Exception ignore) { }
          throw e;
        } finally {
            try {
              if (dao != null) dao.close();
            } catch (Exception ignore) { }
        }
    }

    /**
     * Wraps the two IDs in a map under the keys CD_ID and LANG_CD and reuses the map-based lookup.
     * Only the first row's DISPLAY_NM is read; with no matching row the fixed not-found message
     * comes back, so callers get text rather than null when nothing matches.
     */
    public String getCCdNm(String CD_ID, String LANG_CD) throws Exception
    {
    	HashMap in = new HashMap();
        in.put("CD_ID", CD_ID);
        in.put("LANG_CD", LANG_CD);
        CacheResultSet rs = getCCdNm(in);
        if (rs.getRowCount() > 0) {
          rs.next(); 
          return rs.getString("DISPLAY_NM");
        }
        return "Unknown ERROR!! Message Code Not Found";
    }

	public CacheResultSet getCCdNm(HashMap in) throws Exception {
        CcdnmDAO dao = null;
        try {
            dao = new CcdnmDAO();
            return dao.findByPrimaryKey(in);
        } catch (Exception e) {
            try {
              if (dao != null) dao.rollback();
            } catch (Exception ignore) { }
          throw e;
        } finally {
            try {
              if (dao != null) dao.close();
            } catch (Exception ignore) { }
        }
	}
}
