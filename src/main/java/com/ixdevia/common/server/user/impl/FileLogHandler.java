/*
 * Logs each access at info level through commons-logging as one line: session user id, IP, menu
 * action id and display name, separated by spaces.
 */
package com.ixdevia.common.server.user.impl;

import com.ixdevia.common.server.user.ILogHandler;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Access Log를 파일로 Log하는 mode
 */
public class FileLogHandler implements ILogHandler {

	/** logger*/
	private static Log _log = LogFactory.getLog( FileLogHandler.class );

	public void printLog(HashMap param, HttpServletRequest req) throws Exception{
		_log.info(getMessage(param, req));
	}

	/**
	 * 로그 메세지 생성
	 *
	 * @param param param
	 * @param req req
	 * @return String
	 */
	protected String getMessage(HashMap param, HttpServletRequest req) throws Exception {
		// A missing key prints as "null", since StringBuffer.append(Object) writes that for null.
		return new StringBuffer()
		.append(param.get("SESS_USER_ID")).append(" ")
		.append(param.get("USER_IP")).append(" ")
		.append(param.get("ACCESS_MENU_ACT_ID")).append(" ")
		.append(param.get("DISPLAY_NM"))
		.toString();
	}
}
