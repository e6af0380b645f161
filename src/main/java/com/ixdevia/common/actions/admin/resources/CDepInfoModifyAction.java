/*
 * Updates a department record through CdepinfoDAO in one transaction, after rejecting a request
 * that names the department as its own parent. TODAY is set to the current timestamp, and
 * DISPLAY_DEPTH and DISPLAY_ORDER are reset to 0 in the input map, which goes whole to the update
 * statement. RESULT holds the update count as a string, and any exception triggers a rollback and
 * is rethrown.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CdepinfoDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.util.DateHelper;

/**
 * @title 조직 정보를 변경하는 Action
 * @description 
 */ 

public class CDepInfoModifyAction extends CommonAction { 
    
    public HashMap execute(HashMap in) throws Exception {
        CdepinfoDAO cdepinfoDAO = null;
        
        HashMap outputHash = new HashMap();
        try {
            in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss" ));

            ICode msgCode = new CodeImpl(); 
        
            String langType = (String)in.get("SESS_LANG_TYPE");
            
            if(langType == null) langType = "ko-KR";
            
            SessionHelper sessionHelper = new SessionHelper(getSession());
            
            cdepinfoDAO = new CdepinfoDAO();
            
            // Action에서 Transaction 처리
            cdepinfoDAO.begin();
            
            // 자기 자신을 상위 조직으로 지정할 수 없다.
            if (((Integer)in.get("PAR_DEP_ID")).intValue() == (((Integer)in.get("DEP_ID")).intValue())) {
                // PAR_DEP_ID and DEP_ID are cast to Integer and compared as ints, so both 7 gives
                // message 9902. A missing or non-Integer value also throws, and the catch below
                // rolls back.
                throw new Exception(msgCode.getCCdNm("9902", langType));
            }
            
            // Every edit resets depth and order to 0.
            in.put("DISPLAY_DEPTH", new Integer(0));
            in.put("DISPLAY_ORDER", new Float(0));
            
            outputHash.put("RESULT", ""+cdepinfoDAO.executeUpdate("common.CdepinfoDAO.update", in));
            
            cdepinfoDAO.commit();
        }
        catch(Exception e) {
            try {if(cdepinfoDAO != null) cdepinfoDAO.rollback();}catch(Exception ee){}
            throw e;
        }
        finally {
            // The close is wrapped so that a failure here, including the NullPointerException when
            // the DAO was never created, does not replace the exception already being thrown.
            try{cdepinfoDAO.close();}catch(Exception e){}
        }
        
        return outputHash;
    }
}
