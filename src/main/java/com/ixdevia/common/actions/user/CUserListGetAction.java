/*
 * Lists users not marked deleted, searching by a chosen column and keyword. KEYFIELD and KEYWORD
 * are normalised in the caller's map before CommonAdminInfoMgr.getCUserListByNotDel runs. When
 * rows come back, position code group 2100 is registered for the session language and the rows are
 * copied under RESULT.
 */
package com.ixdevia.common.actions.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CUserListGetAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		HashMap outputHashMap = null;
		CacheResultSet rs = null;
		CommonAdminInfoMgr mgr = null;
		try {
			outputHashMap = new HashMap();
			// KEYFIELD defaults to USER_NM when it is missing or empty. KEYWORD "kim" becomes
			// "%kim%", and null, "" or "%%" become "".
			String keyfield = in.get("KEYFIELD") != null && !"".equals(in.get("KEYFIELD")) ? (String)in.get("KEYFIELD") : "USER_NM";
			String keyword = in.get("KEYWORD") != null && !"".equals(in.get("KEYWORD")) && !"%%".equals(in.get("KEYWORD")) ? "%"+(String)in.get("KEYWORD")+"%" : "";
			in.put("KEYFIELD", keyfield);
			in.put("KEYWORD", keyword);
			mgr = new CommonAdminInfoMgr();
			rs = mgr.getCUserListByNotDel(in);
			if (rs != null) {
				// POSITION_CODE is mapped to code group 2100 and set for the session language
				// before genOutputHash builds the output.
				HashMap codeMap = new HashMap();
				codeMap.put("POSITION_CODE","2100");
				setCodeMap(codeMap, (String) in.get("SESS_LANG_TYPE"));
				genOutputHash(outputHashMap, rs, "RESULT");
			}
			return outputHashMap;
		} catch (Exception e) {
			throw e;
		} 
	}
}
