/*
 * Updates one existing business in a single QueryHelper transaction. It rewrites the name,
 * description and update time in C_BIZ, then sets the parent in C_PKG_BIZ_MAP and the department
 * in C_BIZ_DEP_MAP. Last, it replaces the hardware mappings in C_HDW_BIZ_MAP by deleting them all
 * and inserting the selected ones again. A BaseSQLException rolls back every change before it is
 * rethrown. The RESULT value "1" is only returned after the commit succeeds.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.BaseSQLException;
import jspeed.base.jdbc.QueryHelper;
import jspeed.base.util.DateHelper;

/**
 * 업무명을 수정하는 Action
 */
public class CBizModifyAction extends CommonAction {
    /**
	 * 업무명을 수정하는 일을 한다.
	 * 
	 * @param in	사용자가 입력한여 해당업무에 대해서 수정을 한 내용들이 담겨있다.
	 * 				업무명, 업무설명, 부모업무, 부모담당부서 등이 해당한다.
	 */
    public HashMap execute(HashMap in) throws Exception {
        new CodeImpl();

        HashMap outputHash = null;
        String langType = (String)in.get("SESS_LANG_TYPE");
        
        if (langType == null) langType = "ko-KR";
        
        /**
         * 업무를 변경한다.
         */
        String q = "UPDATE C_BIZ SET BIZ_NM=?, BIZ_DESC=?, UPD_DT=? WHERE BIZ_ID=?";
        // Every statement below goes through this one helper between begin and commit, so the
        // updates to all four tables are committed or rolled back together.
        QueryHelper query = new QueryHelper();
        try {
            query.begin();

            // Date and time are formatted separately and then joined, giving the 14-digit
            // yyyyMMddHHmmss value stored in UPD_DT.
            String date = DateHelper.format(new Date(), "yyyyMMdd");
            String time = DateHelper.format(new Date(), "HHmmss");
            // 업무 아이디
            String biz_id = in.get("BIZ_ID").toString();
            
            
            // PAR_BIZ_ID arrives as a list of lists, and only the first value of the first inner
            // list is used.
            ArrayList PAR_BIZ_ID = (ArrayList)in.get("PAR_BIZ_ID");
            String par_biz_id = null;
            
            // An empty outer list, or an empty string as the first value, becomes "0", which is
            // stored as the parent id when the business has no parent.
            if (PAR_BIZ_ID.size() == 0) {
                par_biz_id = "0";
            }
            else {
                par_biz_id = ((ArrayList)PAR_BIZ_ID.get(0)).get(0).toString();
                
                if ("".equalsIgnoreCase(par_biz_id)) {
                    par_biz_id = "0";
                }
            }
            
            /*
             * 업무를 변경한다.
             */
            query.executeUpdate(q, new Object[]{in.get("BIZ_NM"), in.get("BIZ_DESC"), date + time, biz_id});
            
            /*
             * 상위 업무를 업데이트 한다.
             */
            String q2 = "UPDATE C_PKG_BIZ_MAP SET PAR_BIZ_ID=? WHERE BIZ_ID=?";
            query.executeUpdate(q2, new Object[]{par_biz_id, biz_id});
            
            /*
             * 담당 부서 업데이트 한다.
             */
            String dep_id = in.get("DEP_ID").toString();
            String q3 = "UPDATE C_BIZ_DEP_MAP SET DEP_ID=? WHERE BIZ_ID=?"; 
            
            query.executeUpdate(q3, new Object[]{dep_id, biz_id});
            
            // 업무와 하드웨어 간 매핑을 다시 설정한다.
            Object hdwIds = in.get("HDW_ID");
            
            // 기존에 있던 하드웨어와 업무간 매핑 관계를 먼저 지운다.
                String q4 = "DELETE FROM C_HDW_BIZ_MAP WHERE BIZ_ID = ?";
                // The existing mappings are deleted first, so hardware that was unticked
                // disappears; this runs even when HDW_ID is absent, which leaves the business with
                // no hardware mappings.
                query.executeUpdate(q4, new Object[]{biz_id});
            
              String q5 = "INSERT INTO C_HDW_BIZ_MAP(BIZ_ID, HDW_ID) VALUES(?, ?)"; 
              
              ArrayHelper ah2 = new ArrayHelper();
                  
              // Rows are inserted only when HDW_ID passes both ArrayHelper checks; the value is
              // then flattened into a plain array of ids.
              if(ah2.isArray(hdwIds) && ah2.validCntCheck(hdwIds)) {
                  Object[] hdwIdArray = ah2.fetchArrayOfArray(hdwIds);
                  
                  // 매핑될 관계를 연결해준다.
                  for(int i=0; hdwIdArray!=null && i<hdwIdArray.length; i++) {
                    // Blank entries are skipped, and every other entry is parsed as an int before
                    // it is inserted.
                    if(!"".equals(hdwIdArray[i].toString())) {
                        Integer hdwId = new Integer(Integer.parseInt(hdwIdArray[i].toString()));
                        query.executeUpdate(q5, new Object[]{biz_id, hdwId});
                    }
                  }
              }
              
              
              
            query.commit();
        }
        catch (BaseSQLException e) {
            query.rollback();
            e.printStackTrace();
            throw e;
        }
        
        finally {
            query.close();
        }
        
        // The result map is only built after the commit, so any exception reaches the caller
        // instead of a RESULT.
        outputHash = new HashMap();
        outputHash.put("RESULT", "1");

        return outputHash;
    }
}
