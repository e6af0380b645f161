/*
 * Checks auth.LoginAction for the built-in administrator, a wrong password and an unknown login
 * id, reading the failure counter directly from the database.
 */
package com.ixdevia.common.actions.auth;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.util.HashMap;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

public class LoginActionTest {

	@Test
	public void administratorLogsInAndReadsLoginInfoOnTheSameSession() throws Exception {
		// The login and the info call share the client's session, so the info describes the admin
		// just logged in, user id 1.
		SoapClient client = SoapClient.login("admin", "admin1234");
		HashMap info = SoapClient.rows(client.call("auth.LoginInfoAction"), "RESULT")[0];
		assertEquals("admin", info.get("LOGIN_ID"));
		assertEquals("1", info.get("USER_ID").toString());
		assertEquals("Y", info.get("ADMIN_YN"));
	}

	@Test
	public void wrongPasswordWarnsWithTheLimitAndCountsTheFailure() throws Exception {
		// Fresh LAST_USE_DATE and UPD_DT keep dormancy and password age from interfering, so the
		// wrong password is the only issue at login.
		SoapClient.sql("INSERT INTO C_USER (USER_ID, LOGIN_ID, USER_PWD, USER_NM, LAST_USE_DATE, UPD_DT) VALUES"
				+ " (C_USER_SEQ.NEXTVAL, 'wrongpw', 'x', 'Wrong', TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'))");
		String message = new SoapClient().fault("auth.LoginAction", "LOGIN_ID", "wrongpw", "USER_PWD", "bad");
		// The first failure warns of the limit of 3 and raises PWD_FAIL_COUNT to 1.
		assertEquals("3회 이상 로그인 실패하면 계정이 LOCK됩니다.", message);
		ResultSet rs = SoapClient.db().createStatement().executeQuery("SELECT PWD_FAIL_COUNT FROM C_USER WHERE LOGIN_ID = 'wrongpw'");
		rs.next();
		assertEquals(1, rs.getInt(1));
	}

	@Test
	public void unknownLoginIdIsRefused() throws Exception {
		assertEquals("아이디 없음", new SoapClient().fault("auth.LoginAction", "LOGIN_ID", "nobody", "USER_PWD", "x"));
	}
}
