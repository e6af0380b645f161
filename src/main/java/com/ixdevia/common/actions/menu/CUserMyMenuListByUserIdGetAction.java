/*
 * Passes the request map to CommonAdminInfoMgr.getAllCuserMyMenuListByUserId and returns the rows
 * under the RESULT key of a new map.
 */
package com.ixdevia.common.actions.menu;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 사용자 ID 로 사용자의 마이메뉴 리스트를 받아온다.  
 */

public class CUserMyMenuListByUserIdGetAction extends CommonAction {

	public HashMap execute(HashMap in) throws Exception {
		CommonAdminInfoMgr mgr = null;
		HashMap outputHashMap = null;
		CacheResultSet rs = null;
		try {
			mgr = new CommonAdminInfoMgr();
			outputHashMap = new HashMap();
			rs = mgr.getAllCuserMyMenuListByUserId(in);
			genOutputHash(outputHashMap, rs, "RESULT");
			return outputHashMap;
		} catch (Exception e) {
			throw e;
		}
	}
}
