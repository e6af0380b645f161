/*
 * Inserts one access-report row per call through CaccessreportDAO. Every failure, in insert or
 * close, is printed or ignored and never reaches the caller.
 */
package com.ixdevia.common.server.user.impl;

import com.ixdevia.common.dao.CaccessreportDAO;
import com.ixdevia.common.server.user.ILogHandler;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * ACCESS REPORT 테이블에 저장하는 Class
 */
public class DBLogHandler implements ILogHandler {

	public void printLog(HashMap param, HttpServletRequest req) throws Exception {

		CaccessreportDAO accessDAO = null;
		try {
			accessDAO = new CaccessreportDAO();
			// Changes the caller's map: USER_ID fills SESS_USER_ID only when that key is absent.
			if (param.containsKey("SESS_USER_ID")==false && param.containsKey("USER_ID")) {
				param.put("SESS_USER_ID", param.get("USER_ID"));
			}
			accessDAO.insert(param);
		} catch (Exception e) {
			System.out.println(" COMMON :: Warnning !! AccessHandler.insertReport DATA INSERT Error !!");
		} finally {
			try {
				if (accessDAO != null) { accessDAO.close(); }
			} catch (Exception e) {
			}
		}
	}
}
