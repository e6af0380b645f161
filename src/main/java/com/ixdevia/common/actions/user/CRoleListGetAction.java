/*
 * Lists roles matching a keyword. KEYWORD is turned into a LIKE pattern in the caller's map,
 * CommonAdminInfoMgr.getCRoleList runs with that map, and the rows go under RESULT.
 */
package com.ixdevia.common.actions.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CRoleListGetAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		HashMap outputHashMap = null;
		CacheResultSet rs = null;
		CommonAdminInfoMgr mgr = null;
		try {
			outputHashMap = new HashMap();
			// For example, "ad" becomes "%ad%", while null, "" or "%%" become "". The rewritten
			// value replaces the original in the caller's map.
			String keyword = in.get("KEYWORD") != null && !"".equals(in.get("KEYWORD")) && !"%%".equals(in.get("KEYWORD")) ? "%"+(String)in.get("KEYWORD")+"%" : "";
			in.put("KEYWORD", keyword);
			mgr = new CommonAdminInfoMgr();
			rs = mgr.getCRoleList(in);
			genOutputHash(outputHashMap, rs, "RESULT");
	
			return outputHashMap;
		} catch (Exception e) {
			throw e;
		} 
	}
}
