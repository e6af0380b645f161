/*
 * Inserts a new program record, reads back its ID, and attaches attribute rows and hardware
 * mappings to that ID, all in one transaction begun on the program DAO. The child DAOs share that
 * DAO's DB assistant, so their inserts commit or roll back with the program row. Any exception
 * rolls everything back and is rethrown.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.ChdwswmapDAO;
import com.ixdevia.common.dao.CswattrDAO;
import com.ixdevia.common.dao.CswinfoDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

/**
 * <pre>
 * Program List Registration Action
 * </pre>
 */
public class CSWInfoRegistAction extends CommonAction {

    /** 프로그램 정보 관리 Register Action */
    @SuppressWarnings({ "rawtypes" })
    public HashMap execute( HashMap in ) throws Exception {
      
        CswinfoDAO cswinfoDAO = null;
        CswattrDAO cswattrDAO = null;
        ChdwswmapDAO chdwswmapDAO = null;
        
        HashMap attrParams = null;
        HashMap hdwParams = null;
        CacheResultSet rs = null;
        
        HashMap outputHash = new HashMap();
        try {
            // TODAY is a 14-digit yyyyMMddHHmmss string placed in the input map for the insert
            // statement to use.
            in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
            
            CodeImpl codeImpl = new CodeImpl();
            String langType = (String)in.get("SESS_LANG_TYPE");
            if(langType == null)
                langType = "ko-KR";
            
            //1. 프로그램 정보 등록
            cswinfoDAO= new CswinfoDAO();
            cswinfoDAO.begin();
            // The program row must be inserted first, because its generated ID is read back before
            // any child row is written.
            outputHash.put("RESULT", cswinfoDAO.executeUpdate("common.CswinfoDAO.insert", in)+"");
            
            //2. 새로 등록한 프로그램 ID 정보 조회
            rs = cswinfoDAO.findMaxId();
            Integer swId = null;
            // If no row comes back, no attributes or mappings are written, but the program insert
            // is still committed.
            if(rs.next()){
                swId = new Integer(rs.getInt("SW_ID"));                
                
                ArrayHelper ah = new ArrayHelper();
                Object detailCds = in.get("DETAIL_CD");
                Object details = in.get("DETAIL");
                // Both DETAIL_CD and DETAIL must pass the array and count checks before any
                // attribute is inserted.
                if(ah.isArray(detailCds) && ah.validCntCheck(detailCds)
                        && ah.isArray(details) && ah.validCntCheck(details)) {
                    Object[] detailCdArray = ah.fetchArrayOfArray(detailCds);
                    Object[] detailArray = ah.fetchArrayOfArray(details);

                    cswattrDAO = new CswattrDAO(cswinfoDAO.getDBAssistant());
                    // Unlike the modify action, blank codes are not skipped here, so every index
                    // produces an attribute row.
                    for(int i = 0; detailCdArray != null && i < detailCdArray.length; i++) {                    
                        String detailCd = (String) detailCdArray[i];
                        // Details are matched to codes by index, so DETAIL[1] is stored with
                        // DETAIL_CD[1].
                        String detail = (String) detailArray[i];
                        
                        //속성정보 인서트.
                        attrParams = new HashMap();
                        attrParams.put("SW_ID", swId);
                        attrParams.put("DETAIL_CD", detailCd);
                        attrParams.put("DETAIL", detail);
                        outputHash.put("RESULT", cswattrDAO.executeUpdate("common.CswattrDAO.insert", attrParams)+"");
                    }
                }
                
                Object hdwIds = in.get("HDW_ID");
                ArrayHelper hdwHelper = new ArrayHelper();
                if(hdwHelper.isArray(hdwIds) && hdwHelper.validCntCheck(hdwIds)) {
                    Object[] hdwIdArray = hdwHelper.fetchArrayOfArray(hdwIds);
                    
                    chdwswmapDAO= new ChdwswmapDAO(cswinfoDAO.getDBAssistant());
                    for(int i = 0; hdwIdArray != null && i < hdwIdArray.length; i++) {
                        // Empty entries are skipped. Others are parsed, so "7" maps hardware 7,
                        // while a non-numeric entry throws and rolls back the whole registration.
                        if( "".equals(hdwIdArray[i].toString()) ) continue;

                        Integer hdwId = new Integer(Integer.parseInt(hdwIdArray[i].toString()));

                        hdwParams = new HashMap();
                        hdwParams.put("SW_ID", swId);
                        hdwParams.put("HDW_ID", hdwId);
                        
                        outputHash.put("RESULT", chdwswmapDAO.executeUpdate("common.ChdwswmapDAO.insert", hdwParams)+"");
                    }
                }
            }                
            // RESULT holds the string form of the last update's return value; nothing sets it to
            // "1" here.
            cswinfoDAO.commit();
            
            return outputHash;
        } catch(Exception e) {
            // Rollback errors are swallowed so that the original exception is the one rethrown.
            try{ if( cswinfoDAO != null ) cswinfoDAO.rollback(); }catch(Exception ee){}
            throw e;
        }finally{            
            try{ if( cswinfoDAO != null ) cswinfoDAO.close(); }catch(Exception ee){}
            
            try{ if( cswattrDAO != null ) cswattrDAO.close(); }catch(Exception ee){}
            try{ if( chdwswmapDAO != null ) chdwswmapDAO.close(); }catch(Exception ee){}
        }
    }
}
