/*
 * Checks the common.prevent_double_login setting with two separate SoapClient sessions of one
 * user: by default the second login ends the first session, and with the setting off both sessions
 * stay logged in.
 */
package com.ixdevia.common.actions.auth;

import static com.ixdevia.common.actions.auth.LoginRulesTest.login;
import static com.ixdevia.common.actions.auth.LoginRulesTest.loginInfo;
import static com.ixdevia.common.actions.auth.LoginRulesTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** common.prevent_double_login: a new login of a user ends the user's other sessions. */
public class DoubleLoginTest {

	@Test
	public void secondLoginEndsTheFirstSession() throws Exception {
		// The user comes from LoginRulesTest.user, so both logins use the password pw3.
		user("dl3twice", null);
		SoapClient first = new SoapClient();
		login(first, "dl3twice");
		SoapClient second = new SoapClient();
		login(second, "dl3twice");
		assertNull(loginInfo(first));
		assertEquals("dl3twice", loginInfo(second).get("LOGIN_ID"));
	}

	@Test
	public void turnedOffBothSessionsStay() throws Exception {
		user("dl3both", null);
		// The setting is changed for this test only, and resetConfig in the finally block restores
		// it even if an assertion fails.
		SoapClient.config("common.prevent_double_login", "N");
		try {
			SoapClient first = new SoapClient();
			login(first, "dl3both");
			login(new SoapClient(), "dl3both");
			assertEquals("dl3both", loginInfo(first).get("LOGIN_ID"));
		} finally {
			SoapClient.resetConfig();
		}
	}
}
