/*
 * Saves one program's edited record and replaces its attribute rows and hardware mappings, all
 * inside one transaction begun on the program DAO. The attribute and mapping DAOs are built on
 * that DAO's DB assistant, so their deletes and inserts join the same transaction. Commit runs
 * only after every step succeeds; any exception rolls the whole set back and is rethrown. Each
 * step overwrites the RESULT entry, which ends as "1" on success.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.ChdwswmapDAO;
import com.ixdevia.common.dao.CswattrDAO;
import com.ixdevia.common.dao.CswinfoDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.util.DateHelper;

/**
 * <pre>
 * Program List Modify Action
 * </pre>
 */
public class CSWInfoModifyAction extends CommonAction {

    /** 프로그램 정보 관리 Modify Action */
    @SuppressWarnings({ "rawtypes" })
    public HashMap execute( HashMap in ) throws Exception{
        CswinfoDAO cswinfoDAO   = null;
        CswattrDAO cswattrDAO   = null;
        ChdwswmapDAO chdwswmapDAO = null;

        HashMap attrParams      = null;
        HashMap hdwParams       = null;
        HashMap outputHash      = null;
        
        try{
            outputHash = new HashMap();

            // TODAY is a 14-digit yyyyMMddHHmmss string added to the input map, so the update
            // statement can read it from the same map.
            in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));

            CodeImpl codeImpl = new CodeImpl();
            String langType = (String)in.get("SESS_LANG_TYPE");
            if(langType == null)
                langType = "ko-KR";
            
            SessionHelper sess = new SessionHelper(getSession());            
            // SW_ID must be an Integer or this cast throws; the value is copied into every child
            // row below.
            Integer swId = (Integer) in.get("SW_ID");
            
            //1. 프로그램 정보 변경
            cswinfoDAO= new CswinfoDAO();
            // The transaction has to start here, before the attribute and mapping DAOs borrow this
            // DAO's assistant, so all three share one commit or rollback.
            cswinfoDAO.begin();
            outputHash.put("RESULT", cswinfoDAO.executeUpdate("common.CswinfoDAO.update", in)+"");
            
            //2. 속성 정보 삭제 후 다시 등록
            ArrayHelper ah = new ArrayHelper();
            Object detailCds = in.get("DETAIL_CD");
            Object details = in.get("DETAIL");
            // Attributes are replaced only when both DETAIL_CD and DETAIL pass the array and count
            // checks; otherwise the stored attribute rows are left as they are.
            if(ah.isArray(detailCds) && ah.validCntCheck(detailCds)
                    && ah.isArray(details) && ah.validCntCheck(details)) {
                Object[] detailCdArray = ah.fetchArrayOfArray(detailCds);
                Object[] detailArray = ah.fetchArrayOfArray(details);
                
                cswattrDAO = new CswattrDAO(cswinfoDAO.getDBAssistant());
                // The program's old attributes are deleted before the inserts, so the loop
                // replaces rows rather than adding to them.
                outputHash.put("RESULT", cswattrDAO.executeUpdate("common.CswattrDAO.deleteBySwId", in)+"");
                
                for(int i = 0; detailCdArray != null && i < detailCdArray.length; i++) {                    
                    String detailCd = (String) detailCdArray[i];
                    // A blank code skips that index entirely, so its DETAIL value is dropped too.
                    if("".equals(detailCd)) continue;
                    
                    // Codes and details are paired by index: DETAIL_CD[2] is stored with
                    // DETAIL[2].
                    String detail = (String) detailArray[i];
                    //속성정보 인서트.
                    attrParams = new HashMap();
                    attrParams.put("SW_ID", swId);
                    attrParams.put("DETAIL_CD", detailCd);
                    attrParams.put("DETAIL", detail);
                    outputHash.put("RESULT", cswattrDAO.executeUpdate("common.CswattrDAO.insert", attrParams)+"");
                }
            }
            
            //3. 프로그램과 하드웨어 매핑 정보 변경
            Object hdwIds = in.get("HDW_ID");
            ArrayHelper hdwHelper = new ArrayHelper();
            // 3-1. HDW_ID Array 확인
            if( hdwHelper.isArray(hdwIds) && hdwHelper.validCntCheck(hdwIds) ) {
                Object[] hdwIdArray = hdwHelper.fetchArrayOfArray(hdwIds);
                
                chdwswmapDAO= new ChdwswmapDAO(cswinfoDAO.getDBAssistant());
                
                //3-2. 기존 매핑 정보 삭제.
                outputHash.put("RESULT", chdwswmapDAO.executeUpdate("common.ChdwswmapDAO.deleteBySwId", in)+"");
                
                //3-3. 새로 매핑정보 등록
                for(int i = 0; hdwIdArray != null && i < hdwIdArray.length; i++) {
                    // Empty entries are skipped. Others are parsed, so "12" becomes 12, while a
                    // non-numeric entry throws NumberFormatException and rolls back the program
                    // update as well.
                    if( "".equals(hdwIdArray[i].toString()) ) continue;

                    Integer hdwId = new Integer(Integer.parseInt(hdwIdArray[i].toString()));

                    hdwParams = new HashMap();
                    hdwParams.put("SW_ID", swId);
                    hdwParams.put("HDW_ID", hdwId);
                    
                    outputHash.put("RESULT", chdwswmapDAO.executeUpdate("common.ChdwswmapDAO.insert", hdwParams)+"");
                }
            }
            // This overwrites the counts stored by the earlier steps, so a successful call always
            // reports "1".
            outputHash.put("RESULT", "1");
            cswinfoDAO.commit();
            
            return outputHash;
        } catch(Exception e) {
            // A failed rollback is swallowed so that the original exception is the one rethrown.
            try{ if( cswinfoDAO != null ) cswinfoDAO.rollback(); }catch(Exception ee){}
            throw e;
        }finally{
            // Each close has its own try, so one failing close does not skip the others.
            try{ if( cswinfoDAO != null ) cswinfoDAO.close(); }catch(Exception ee){}
           
            try{ if( cswattrDAO != null ) cswattrDAO.close(); }catch(Exception ee){}
            try{ if( chdwswmapDAO != null ) chdwswmapDAO.close(); }catch(Exception ee){}
        }
    }
}
