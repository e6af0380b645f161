/*
 * Returns, under RESULT, the group and role pairs that CommonAdminInfoMgr.getGroupNRoleListByBiz
 * finds for the business given in the request map.
 */
package com.ixdevia.common.actions.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * CommonAdminInfoMgr.getGroupNRoleListByBiz
 */
public class CGrouprolebizauthGroupNRoleListByBizGetAction extends CommonAction {
    public HashMap execute(HashMap in) throws Exception  {
        CommonAdminInfoMgr mgr = null;
        HashMap outputHashMap = null;
        CacheResultSet rs = null;
        try {
			mgr = new CommonAdminInfoMgr();
			
            outputHashMap = new HashMap();
            rs = mgr.getGroupNRoleListByBiz(in); 
            
            // When the manager returns null, an empty map is returned instead of an empty RESULT,
            // and any exception is rethrown unchanged.
            if(rs != null) {
                genOutputHash(outputHashMap, rs, "RESULT");
            }
            return outputHashMap;
    
  		} catch (Exception e) {
  			throw e;	
  		}			
    }
}
