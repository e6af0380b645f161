/*
 * Stand-in for the jspeed framework (not available): login kept in the HTTP session under
 * "LoginUserId" and "LoginUserInfo". The typed password is put through Cipher before the
 * subclass's getLoginInfo(info) checks it against the stored one.
 */
package jspeed.websvc.impl;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.Cipher;
import jspeed.websvc.ILogin;
import jspeed.websvc.LoginTableHandler;

public class LoginImpl implements ILogin {
	protected HttpSession session;

	public LoginImpl() throws Exception {
	}

	public LoginImpl(HttpSession session) throws Exception {
		this.session = session;
	}

	/** Hook: the user's row when the login information is right; it throws or gives no row when not. */
	protected CacheResultSet getLoginInfo(HashMap param) throws Exception {
		return null;
	}

	public boolean login(HashMap info) throws Exception {
		String password = (String) info.get("USER_PWD");
		if (password != null) info.put("USER_PWD", Cipher.parseCipher(password));
		// a new login of this session replaces its earlier one
		LoginTableHandler.getInstance().removeSession(session.getId());
		CacheResultSet rs = getLoginInfo(info);
		if (rs == null || !rs.next()) return false;
		HashMap row = rs.getMap();
		rs.initRow();
		for (Iterator it = row.keySet().iterator(); it.hasNext();) {
			Object key = it.next();
			if (!info.containsKey(key)) info.put(key, row.get(key));
		}
		setLogin(info.get("USER_ID"), info);
		return true;
	}

	public void setLogin(Object userId, HashMap info) throws Exception {
		session.setAttribute("LoginUserId", userId);
		session.setAttribute("LoginUserInfo", info);
		LoginTableHandler.getInstance().add(userId, session.getId());
	}

	public HashMap getUserInfo() throws Exception {
		return (HashMap) session.getAttribute("LoginUserInfo");
	}

	public Object getLoginUserId() throws Exception {
		return session.getAttribute("LoginUserId");
	}
}
