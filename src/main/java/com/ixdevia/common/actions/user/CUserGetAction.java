/*
 * Retrieves one user's data through CommonAdminInfoMgr.getCUser, using the request map as
 * parameters, and copies the rows under RESULT in a new output map.
 */
package com.ixdevia.common.actions.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CUserGetAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		HashMap outputHashMap = null;
		CacheResultSet rs = null;
		CommonAdminInfoMgr mgr = null;
		try {
			outputHashMap = new HashMap();
			mgr = new CommonAdminInfoMgr();
			rs = mgr.getCUser(in);
	
			genOutputHash(outputHashMap, rs, "RESULT");
	
			return outputHashMap;
		} catch (Exception e) {
			
			// The catch only rethrows, so exceptions reach the caller unchanged.
			throw e;
		} 
	}
}
