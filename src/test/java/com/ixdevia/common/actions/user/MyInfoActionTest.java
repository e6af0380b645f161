/*
 * Covers the logged-in user's actions on their own record. CMyInfoModifyAction updates the user's
 * own name but faults for another USER_ID. CUserPwModifyAction refuses an empty password and
 * stores a new one, and the user can then log in with it.
 */
package com.ixdevia.common.actions.user;

import static com.ixdevia.common.SoapClient.rows;
import static com.ixdevia.common.SoapClient.value;
import static com.ixdevia.common.actions.user.UserActionTest.register;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** The logged-in user's own record and password. */
public class MyInfoActionTest {

	@Test
	public void userChangesOwnInfoButNoOtherUsers() throws Exception {
		String id = register(SoapClient.login("admin", "admin1234"), "t4me");
		Object pwd = value("SELECT USER_PWD FROM C_USER WHERE USER_ID = " + id);
		SoapClient me = SoapClient.login("t4me", "t4mepw");
		// Sends the same plain password back; the next check shows that the stored USER_PWD value
		// is left as it was.
		me.call("user.CMyInfoModifyAction", "USER_ID", id, "USER_NM", "Me2", "USER_PWD", "t4mepw");
		assertEquals("Me2", value("SELECT USER_NM FROM C_USER WHERE USER_ID = " + id));
		assertEquals(pwd, value("SELECT USER_PWD FROM C_USER WHERE USER_ID = " + id));
		// USER_ID 1 belongs to someone else, so the action refuses it.
		assertEquals("Invalid User", me.fault("user.CMyInfoModifyAction", "USER_ID", "1", "USER_NM", "x"));
	}

	@Test
	public void newPasswordLogsInAndAnEmptyOneIsRefused() throws Exception {
		register(SoapClient.login("admin", "admin1234"), "t4pw");
		SoapClient me = new SoapClient();
		// Logs in by hand rather than with SoapClient.login so that SESS_LANG_TYPE ko-KR can be
		// set, which picks the language of the refusal below.
		me.call("auth.LoginAction", "LOGIN_ID", "t4pw", "USER_PWD", "t4pwpw", "SESS_LANG_TYPE", "ko-KR");
		assertEquals("입력값이 올바르지 않습니다.", me.fault("user.CUserPwModifyAction", "USER_PWD", ""));
		me.call("user.CUserPwModifyAction", "USER_PWD", "t4new");
		Object info = rows(new SoapClient().call("auth.LoginAction", "LOGIN_ID", "t4pw", "USER_PWD", "t4new"), "USER-INFO")[0];
		// A newly registered user logs in with CHANGE_PWD Y (see UserActionTest); after changing
		// their own password it is N.
		assertEquals("N", ((java.util.HashMap) info).get("CHANGE_PWD"));
	}
}
