/*
 * Grants business authorities to group-role pairs in a single DAO transaction. One row is inserted
 * for every combination of a group-role position and a business position. GROUP_ID and ROLE_ID are
 * parallel arrays, as are PKG_ID, PAR_BIZ_ID and BIZ_ID, while AUTH_TP_CD is one string shared by
 * all rows. With two group-role pairs and three businesses, six inserts run. Nothing is deleted
 * first, and an exception rolls back the whole batch before it is rethrown.
 */
package com.ixdevia.common.actions.admin.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CgrouprolebizauthDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.util.DateHelper;

/**
 * <pre>
 *              Process : CgrouprolebizauthAction
 *              Program : CgrouprolebizauthRegistAction.java
 *          Description : 그룹역할업무권한등록 Action.
 * </pre>
 */
public class CgrouprolebizauthRegistAction  extends CommonAction {

    public HashMap execute(HashMap in) throws Exception {
        HashMap outputHash = null;
        
        CgrouprolebizauthDAO cgrouprolebizauthDAO = null;
        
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
            Object groupIds = in.get("GROUP_ID");
            Object roleIds = in.get("ROLE_ID");
            Object authTpCds = in.get("AUTH_TP_CD");
           
            ArrayHelper ah = new ArrayHelper();
            // A null result makes the matching loop below run zero times, because each loop
            // condition tests the array for null first.
            Object[] groupIdArray = ah.fetchArrayOfArray(groupIds);  
            Object[] roleIdArray = ah.fetchArrayOfArray(roleIds);  
            Object[] pkgIdArray = ah.fetchArrayOfArray(pkgIds);  
            Object[] parBizIdArray = ah.fetchArrayOfArray(parBizIds);  
            Object[] bizIdArray = ah.fetchArrayOfArray(bizIds);  
            // AUTH_TP_CD is cast to String, so it must be a single value; an array here throws
            // ClassCastException.
            String authTpCd =  (String)authTpCds;  
            
            cgrouprolebizauthDAO = new CgrouprolebizauthDAO();
            
            cgrouprolebizauthDAO.begin();
            
            for(int i = 0; groupIdArray != null && i < groupIdArray.length ; i++)
            {
                Integer groupId = new Integer(Integer.parseInt(groupIdArray[i].toString()));
                // Group and role ids are paired by position, so roleIdArray must be at least as
                // long as groupIdArray.
                Integer roleId  = new Integer(Integer.parseInt(roleIdArray[i].toString()));
                for(int j = 0; pkgIdArray != null && j < pkgIdArray.length ; j++)
                {
                   
                     // The business arrays are paired by position j and each element is parsed as
                     // an int; non-numeric text throws NumberFormatException, which rolls back
                     // every insert.
                     Integer pkgId = new Integer(Integer.parseInt(pkgIdArray[j].toString()));
        
                     Integer parBizId = new Integer(Integer.parseInt(parBizIdArray[j].toString()));
        
                     Integer bizId = new Integer(Integer.parseInt(bizIdArray[j].toString()));
        
                     
                    param = new HashMap();
                    param.put("PKG_ID",pkgId);
                    param.put("PAR_BIZ_ID",parBizId);
                    param.put("BIZ_ID",bizId);
                    param.put("GROUP_ID",groupId);
                    param.put("ROLE_ID",roleId);
                    param.put("AUTH_TP_CD",authTpCd);
                    param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
                    param.put("TODAY", DateHelper.format(new Date(),"yyyyMMddHHmmss"));
                    
                    /**그룹역할업무권한 등록*/
                    outputHash.put("RESULT", ""+cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.insert", param));
                }
            }
            
            cgrouprolebizauthDAO.commit();
            return outputHash;
        } catch(Exception e) {
            try {
                // A failed rollback is ignored so the caller still receives the original
                // exception.
                if(cgrouprolebizauthDAO !=null) cgrouprolebizauthDAO.rollback();
            } catch(Exception ee) {}
            throw e;
        } finally {
            try{ if(cgrouprolebizauthDAO != null) cgrouprolebizauthDAO.close();}catch(Exception ee){}
            
        }

    } // end execute
} // end CgrouprolebizauthRegistAction
