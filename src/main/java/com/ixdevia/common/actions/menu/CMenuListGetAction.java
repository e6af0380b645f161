/*
 * Returns a menu list under RESULT and picks the query from the request and the session. IS_ALL of
 * Y in any case loads the list for modification. Otherwise a super user gets getCMenuList and
 * other users getCMenuListForUser. KEYWORD is rewritten in the request map before any query runs.
 */
package com.ixdevia.common.actions.menu;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CMenuListGetAction extends CommonAction { 

	public HashMap execute(HashMap in) throws Exception { 
		CommonAdminInfoMgr mgr = null;
		HashMap outputHashMap = null;
		CacheResultSet rs = null;
		String keyword = "";
		try { 
			
			// A KEYWORD other than null, empty or %% is wrapped in % signs, e.g. abc becomes
			// %abc%; those three cases all become empty.
			keyword = in.get("KEYWORD") == null || "".equals(in.get("KEYWORD")) || "%%".equals(in.get("KEYWORD"))	?
				"" : "%" + (String)in.get("KEYWORD")+"%";
			in.put("KEYWORD", keyword);
			
			mgr = new CommonAdminInfoMgr();
			outputHashMap = new HashMap();
			SessionHelper sessHelper = new SessionHelper(getSession());
			
			String IS_ALL = (String)in.get("IS_ALL");
			if(IS_ALL != null && "Y".equalsIgnoreCase(IS_ALL)) { 
				rs = mgr.getCMenuListForModify(in);
			} else { 
				if(sessHelper.isSuperUser()) { 
					rs = mgr.getCMenuList(in);
				} else { 
					rs = mgr.getCMenuListForUser(in);
				}
			}
			// An empty list with no keyword is treated as a missing language setup. The request
			// then fails with the name of code 9923, or with a fixed English text when that lookup
			// returns its not-found message.
			if(rs.getRowCount() == 0 && "".equals(keyword)) { 
				//해당 언어 없음	
				ICode msgCode = new CodeImpl();
				String langType = (String)in.get("SESS_LANG_TYPE");
				if(langType == null) 	langType = "ko-KR";
				System.out.println("WARNNING!! Access denied.. because System Language code["+langType+"] not founded");
				String message = msgCode.getCCdNm("9923", langType);
				if(message.equals("Unknown ERROR!! Message Code Not Found")) 
					message = "WARNNING!! Access denied.. System Language code["+langType+"] not founded..";
				throw new Exception(message);
			}
			genOutputHash(outputHashMap, rs ,"RESULT");
			return outputHashMap;
		} catch (Exception e) { 
			throw e;
		}
		
	}	

}
