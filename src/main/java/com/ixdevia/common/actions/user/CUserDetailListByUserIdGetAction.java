/*
 * Loads a user's detail rows through CommonAdminInfoMgr.getCUserDetailListByUserId and returns
 * them under RESULT. If the manager returns null, an empty map is returned instead.
 */
package com.ixdevia.common.actions.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CUserDetailListByUserIdGetAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		
		HashMap outputHashMap = new HashMap();
		CacheResultSet rs = null;
		CommonAdminInfoMgr mgr = null;
		try {
			mgr = new CommonAdminInfoMgr();
			rs = mgr.getCUserDetailListByUserId(in);
			if (rs != null) {
				genOutputHash(outputHashMap, rs, "RESULT");
			}
			return outputHashMap;
		} catch (Exception e) {
			throw e;
		} 

	}
}
