/*
 * Grants business authorities to users in a single DAO transaction. One row is inserted for every
 * combination of a user and a business position. USER_ID is an array of users; PKG_ID, PAR_BIZ_ID
 * and BIZ_ID are parallel arrays describing each business. AUTH_TP_CD is one string applied to
 * every row. Unlike the modify action, existing rows are not deleted and no history rows are
 * written, and an exception rolls back the batch and is rethrown.
 */
package com.ixdevia.common.actions.admin.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CuserbizauthDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.util.DateHelper;

/**
 * <pre>
 *              Process : 사용자업무권한Action
 *              Program : CuserbizauthRegistAction.java
 *          Description : 사용자업무권한Action.
 * </pre>
 */
public class CuserbizauthRegistAction extends CommonAction {

    public HashMap execute(HashMap in) throws Exception {
        HashMap outputHash = null;
            
        CuserbizauthDAO cuserbizauthDAO = null;
        HashMap param = null;
        
        try {
            outputHash = new HashMap();

            //parameter가 넘어 오지 않는경우 이것으로 처리를 계속한다.
            CodeImpl ci = new CodeImpl(); 
            String langType = (String)in.get("SESS_LANG_TYPE"); 
            if(langType == null){ langType = "ko-KR";} 
            
            SessionHelper sh = new SessionHelper(this.getSession());
            
            Object pkgIds = in.get("PKG_ID");
            Object parBizIds = in.get("PAR_BIZ_ID");
            Object bizIds = in.get("BIZ_ID");
            Object userIds = in.get("USER_ID");
            Object authTpCds = in.get("AUTH_TP_CD");
            ArrayHelper ah = new ArrayHelper();
            Object[] userIdArray = ah.fetchArrayOfArray(userIds);  
            Object[] pkgIdArray = ah.fetchArrayOfArray(pkgIds);  
            Object[] parBizIdArray = ah.fetchArrayOfArray(parBizIds);  
            Object[] bizIdArray = ah.fetchArrayOfArray(bizIds);  
            // AUTH_TP_CD must arrive as a single String; an array throws ClassCastException.
            String authTpCd =  (String)authTpCds;
            
            cuserbizauthDAO = new CuserbizauthDAO();
            cuserbizauthDAO.begin();
            
            for(int i = 0; userIdArray != null && i < userIdArray.length ; i++)
            {
                // User ids are parsed as int here, so a value outside the int range throws
                // NumberFormatException.
                Integer userId  = new Integer(Integer.parseInt(userIdArray[i].toString()));
                // Three users and two businesses give six inserts; parBizIdArray and bizIdArray
                // are read at index j and must be at least as long as pkgIdArray.
                for(int j = 0; pkgIdArray != null && j < pkgIdArray.length ; j++)
                {
                     Integer pkgId = new Integer(Integer.parseInt(pkgIdArray[j].toString()));

                     Integer parBizId = new Integer(Integer.parseInt(parBizIdArray[j].toString()));

                     Integer bizId = new Integer(Integer.parseInt(bizIdArray[j].toString()));
                    
                    param = new HashMap();
                    param.put("PKG_ID",pkgId);
                    param.put("PAR_BIZ_ID",parBizId);
                    param.put("BIZ_ID",bizId);
                    param.put("USER_ID",userId);
                    param.put("AUTH_TP_CD",authTpCd);
                    param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
                    param.put("TODAY", DateHelper.format(new Date(),"yyyyMMddHHmmss"));
                    /**사용자업무 권한 등록*/
                    outputHash.put("RESULT", ""+cuserbizauthDAO.executeUpdate("common.CuserbizauthDAO.insert", param));
                }
            }            
            cuserbizauthDAO.commit();
            
            return outputHash;
        } catch(Exception e) {
            try {
                // A failed rollback is swallowed so that the original exception is the one
                // rethrown.
                if(cuserbizauthDAO !=null) cuserbizauthDAO.rollback();
            } catch(Exception ee) {}
            throw e;
        } finally {
            try{ if(cuserbizauthDAO != null) cuserbizauthDAO.close();}catch(Exception ee){}
            
        }
    } // end execute
} // end CuserbizauthRegistAction
