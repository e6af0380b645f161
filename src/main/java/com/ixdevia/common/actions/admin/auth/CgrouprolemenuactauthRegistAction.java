/*
 * Grants menu-action authorities to group-role pairs and then adds the ancestor menu actions above
 * each grant. For each pair it inserts one row per selected package, parent and menu-action
 * triple. It then queues, per package, the parent ids that are not themselves among the selected
 * menu actions. Each queued parent is walked upward through findByParMenuActId, and every ancestor
 * row found is inserted. A list of concatenated keys, reset for each pair, stops a row being
 * inserted twice for that pair. All inserts share one transaction that rolls back on any
 * exception.
 */
package com.ixdevia.common.actions.admin.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CgrouprolemenuactauthDAO;
import com.ixdevia.common.dao.CpkgmenumapDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

/**
 * <pre>
 *              Process : 기능권한등록Action
 *              Program : CgrouprolemenuactauthRegistAction.java
 *          Description : 기능권한등록 Action.
 * </pre>
 */
public class CgrouprolemenuactauthRegistAction extends CommonAction {

    public HashMap execute(HashMap in) throws Exception {
        HashMap outputHash = null;

        CgrouprolemenuactauthDAO cgrouprolemenuactauthDAO = null;
        CpkgmenumapDAO  cpkgmenumapDAO = null;
        HashMap param = null;
        try {
            outputHash = new HashMap();
            
            //parameter가 넘어 오지 않는경우 이것으로 처리를 계속한다.
            CodeImpl ci = new CodeImpl(); 
            String langType = (String)in.get("SESS_LANG_TYPE"); 
            if(langType == null){ langType = "ko-KR";} 
            
            SessionHelper sh = new SessionHelper(this.getSession());

            /** request로 넘어 오는 파라미터들 **/
            Object pkgIds = in.get("PKG_ID");
            Object parMenuActIds = in.get("PAR_MENU_ACT_ID");
            Object menuActIds = in.get("MENU_ACT_ID");
            Object groupIds = in.get("GROUP_ID");
            Object roleIds = in.get("ROLE_ID");
            
            ArrayHelper ah = new ArrayHelper();
            // Group and role ids are paired by position, so roleIdArray must be at least as long
            // as groupIdArray.
            Object[] groupIdArray = ah.fetchArrayOfArray(groupIds);  
            Object[] roleIdArray = ah.fetchArrayOfArray(roleIds);  
            
            cgrouprolemenuactauthDAO = new CgrouprolemenuactauthDAO();
            
            cgrouprolemenuactauthDAO.begin();

            Integer groupId = null;
            Integer roleId = null;
            Object[] pkgIdArray = null;
            Object[] parMenuActIdArray = null;
            Object[] menuActIdArray = null;
            
            /** validation 체크용 **/
            ArrayList insertedMenuList = new ArrayList();
            
            for(int i = 0; groupIdArray != null && i < groupIdArray.length ; i++)
            {
                // Cleared for each group-role pair, so duplicates are only suppressed within one
                // pair and every pair receives its own full set of rows.
                insertedMenuList.clear();
                groupId = new Integer(Integer.parseInt(groupIdArray[i].toString()));
                roleId  = new Integer(Integer.parseInt(roleIdArray[i].toString()));
                pkgIdArray = ah.fetchArrayOfArray(pkgIds); 
                parMenuActIdArray = ah.fetchArrayOfArray(parMenuActIds); 
                menuActIdArray = ah.fetchArrayOfArray(menuActIds); 
                
                Integer pkgId = null;
                String parMenuActId = null;
                String menuActId = null;
                
                // Maps each package id to a list of distinct parent ids from which the upward walk
                // starts.
                HashMap insertParMenuMap = new HashMap();   //중복되지 않는 pkgid, parMenuActId들을 추출한다.
                
                for(int j = 0; pkgIdArray != null && j < pkgIdArray.length ; j++)
                {
                     pkgId = new Integer(Integer.parseInt(pkgIdArray[j].toString()));
                     parMenuActId = (String)parMenuActIdArray[j];
                     menuActId = (String)menuActIdArray[j];

                     /** PAR_MENU_ACT_ID가 선택된 MENU_ACT_ID 중에 있는 녀석은 제외한다. 자기참조 포함 **/
                     boolean parInsertYn = true;
        
                     // A parent is left out when any selected entry in the same package has it as
                     // its menu id, including the entry itself. With selections (5,"A","B") and
                     // (5,"B","C"), only "A" is queued for package 5.
                     for(int t = 0; t < menuActIdArray.length; t++)
                     {
                         Integer tempPkgId = new Integer(Integer.parseInt(pkgIdArray[t].toString()));
                         if(pkgId.intValue() == tempPkgId.intValue() && parMenuActId.equals(menuActIdArray[t]))
                         {
                             parInsertYn = false;
                         }
                     }
                     
                     if(parInsertYn)
                     {
                         if(!insertParMenuMap.containsKey(pkgId))
                         {
                            insertParMenuMap.put(pkgId, new ArrayList());
                         }    
                         ArrayList parMenuList = (ArrayList)insertParMenuMap.get(pkgId);
                         if(!parMenuList.contains(parMenuActId))
                            parMenuList.add(parMenuActId);
                     }
                     
                     /** 권한등록상황에 대한 validation체크를 위해 pkgid + PMenuActId + MenuActId를 등록한다**/
                     insertedMenuList.add(""+pkgId+parMenuActId+menuActId);

                     param = new HashMap();
                     param.put("PKG_ID",pkgId);
                     param.put("PAR_MENU_ACT_ID",parMenuActId);
                     param.put("MENU_ACT_ID",menuActId);
                     param.put("GROUP_ID",groupId);
                     param.put("ROLE_ID",roleId);
                     // ACCESS_YN is one value from the request, applied to every row of every
                     // pair, including ancestor rows.
                     param.put("ACCESS_YN",in.get("ACCESS_YN"));
                     param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
                     param.put("TODAY", DateHelper.format(new Date(),"yyyyMMddHHmmss"));
                     /**기능권한 등록*/
                     outputHash.put("RESULT", ""+cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.insert", param));
                }   
                
                
                /**
                 * 상위 기능권한을 최상위까지 따라 올라가며 등록한다.
                 */
                Set set = insertParMenuMap.keySet();
                Iterator keys = set.iterator();
                cpkgmenumapDAO = new CpkgmenumapDAO();
                
                while(keys.hasNext()) //pkgid를 하나씩 가져오면서
                {
                    Integer parPkgId = (Integer)keys.next();

                    ArrayList parMenuActIdList = (ArrayList)insertParMenuMap.get(parPkgId);
                    for(int index = 0; index < parMenuActIdList.size(); index++) //pkgid와 매핑된 parmenuactid를 하나씩 가져온다.
                    {
                        /**
                         *
                        * pkid + parmenu가 insertedMenuList에 포함 안된경우 등록처리 작업을 진행하게 됨 
                        * 이때 pkid 는  강제로 상위로 할당한다. 
                        *
                        */
                        String PMenuActId = (String)parMenuActIdList.get(index);    //처음엔 initial 한 parmenuactid이다.
                        boolean rootYN = true; //최상위 루트이면 종료
                        // Each pass looks up one menu-map row using the current id as MENU_ACT_ID
                        // and climbs one level; the walk stops when no row comes back.
                        while(rootYN)
                        {
                            HashMap PParam = new HashMap();
                            PParam.put("MENU_ACT_ID",PMenuActId);
                            CacheResultSet rst = cpkgmenumapDAO.findByParMenuActId(PParam);
        
                            if(rst.next())
                            {
                                // The id advances to the row's parent before the duplicate check,
                                // and the row's own id is kept in PActId, so the next pass looks
                                // one level higher.
                                PMenuActId = rst.getString("PAR_MENU_ACT_ID"); //루프 돌때 사라지면 안됨 , 다음 루프에서 찾아야 하기 때문에
                                
                                String PActId = rst.getString("MENU_ACT_ID");
                                
                                

                                /*
                                 * 
                                 * 기능권한을 할당 하기전에 이미 등록되었는지 insertedMenuList에서 체크해서 등록된 경우 등록을 안해준다.
                                 * 
                                 * */
                                if(!insertedMenuList.contains(""+parPkgId+PMenuActId+PActId))
                                {
                                    insertedMenuList.add( ""+parPkgId+rst.getString("PAR_MENU_ACT_ID")+rst.getString("MENU_ACT_ID"));
        
                                    param = new HashMap();
                                    param.put("PKG_ID",parPkgId);
                                    param.put("PAR_MENU_ACT_ID",rst.getString("PAR_MENU_ACT_ID"));
                                    param.put("MENU_ACT_ID",rst.getString("MENU_ACT_ID"));
                                    param.put("GROUP_ID",groupId);
                                    param.put("ROLE_ID",roleId);
                                    param.put("ACCESS_YN",in.get("ACCESS_YN"));
                                    param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
                                    param.put("TODAY", DateHelper.format(new Date(),"yyyyMMddHHmmss"));
                                    
                                    outputHash.put("RESULT", ""+cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.insert", param));
                                }                
                                
                                // The walk ends at a DUMMY_ROOT row whose parent is also
                                // DUMMY_ROOT. Starting from "A" with parent DUMMY_ROOT, the row
                                // for "A" is inserted and the walk moves to DUMMY_ROOT. The root
                                // row is then inserted if new, and the loop stops.
                                if(PActId.equals("DUMMY_ROOT"))
                                {
                                    if(PActId.equals(PMenuActId))
                                        rootYN = false;
                                }
                            }    
                            else rootYN = false;
                        }    
                    }
                }

            }

            // The commit runs once, after every pair and its ancestors are inserted.
            cgrouprolemenuactauthDAO.commit();

            return outputHash;
        } catch(Exception e) {
            try {
                if(cgrouprolemenuactauthDAO !=null) cgrouprolemenuactauthDAO.rollback();
            } catch(Exception ee) {}
            throw e;
        } finally {
            // The lookup DAO is closed separately, and each close swallows its own error so the
            // second close still runs.
            try{ if(cpkgmenumapDAO != null) cpkgmenumapDAO.close();}catch(Exception ee){}
            try{ if(cgrouprolemenuactauthDAO != null) cgrouprolemenuactauthDAO.close();}catch(Exception ee){}
            
        }
    } // end execute
} // end CgrouprolemenuactauthRegistAction
