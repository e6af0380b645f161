/*
 * Exercises the login rules on users it inserts into C_USER: fail counting and locking, inactive,
 * deleted and out-of-validity accounts, dormancy, password age, administrator status from menu
 * authority, and configured terms. user() creates a user with the password pw3 and can then edit
 * it with a SET clause. login() logs a client in and returns its USER-INFO row, refused() returns
 * the fault message of a failed login, and msg() reads the expected message text by code from
 * C_CD_NM. The other auth tests reuse user, login and loginInfo.
 */
package com.ixdevia.common.actions.auth;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import jspeed.base.util.Cipher;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** The rules of LoginAction and CommonLogin, on users made here (password "pw3"). */
public class LoginRulesTest {
	/**
	 * An SQL expression for the current time as YYYYMMDDHH24MISS text, the format used by
	 * LAST_USE_DATE and UPD_DT.
	 */
	static final String NOW = "TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS')";

	/** A user of the default department, used and given its password now, then changed by the SET clause. */
	public static String user(String loginId, String set) throws Exception {
		new SoapClient();
		// The password is stored as Cipher.parseCipher of pw3, matching what login() sends.
		// Setting UPD_DT and LAST_USE_DATE to now means the password counts as just changed and
		// the user is not dormant.
		SoapClient.sql("INSERT INTO C_USER (USER_ID, LOGIN_ID, USER_PWD, USER_NM, DEP_ID, LAST_USE_DATE, UPD_DT) VALUES (C_USER_SEQ.NEXTVAL, '"
				+ loginId + "', '" + Cipher.parseCipher("pw3") + "', '" + loginId + "', 1, " + NOW + ", " + NOW + ")");
		// set is raw SQL for the SET clause, applied after the insert, for example "ACTIVE_YN =
		// 'N'"; null leaves the user as inserted.
		if (set != null) SoapClient.sql("UPDATE C_USER SET " + set + " WHERE LOGIN_ID = '" + loginId + "'");
		return SoapClient.value("SELECT USER_ID FROM C_USER WHERE LOGIN_ID = '" + loginId + "'");
	}

	public static HashMap login(SoapClient client, String loginId, Object... more) throws Exception {
		// Pairs in more are appended after the fixed ones, for example CLIENT_TYPE with ADMIN.
		Object[] pairs = {"LOGIN_ID", loginId, "USER_PWD", "pw3", "SESS_LANG_TYPE", "ko-KR"};
		Object[] all = new Object[pairs.length + more.length];
		System.arraycopy(pairs, 0, all, 0, pairs.length);
		System.arraycopy(more, 0, all, pairs.length, more.length);
		return SoapClient.rows(client.call("auth.LoginAction", all), "USER-INFO")[0];
	}

	static String refused(String loginId, String password) throws Exception {
		// Each refusal uses a new client, so no session from an earlier call is involved.
		return new SoapClient().fault("auth.LoginAction", "LOGIN_ID", loginId, "USER_PWD", password, "SESS_LANG_TYPE", "ko-KR");
	}

	static String msg(String code) throws Exception {
		// Some messages hold a {COUNT} placeholder, which the tests fill with the fail limit.
		return SoapClient.value("SELECT DISPLAY_NM FROM C_CD_NM WHERE CD_ID = '" + code + "' AND LANG_CD = 'ko-KR'");
	}

	static HashMap loginInfo(SoapClient client) throws Exception {
		return SoapClient.rows(client.call("auth.LoginInfoAction"), "RESULT")[0];
	}

	@Test
	public void userLogsInWithGroupRolesAndAnAccessLogRow() throws Exception {
		String id = user("lr3plain", null);
		// Two group-role rows; GROUP_ROLE_MAP returns them with group 303 second.
		SoapClient.sql("INSERT INTO C_USER_GROUP_ROLE (USER_ID, GROUP_ID, ROLE_ID) VALUES (" + id + ", 301, 302), (" + id + ", 303, 304)");
		SoapClient client = new SoapClient();
		HashMap info = login(client, "lr3plain");
		assertEquals("N", info.get("ADMIN_YN"));
		assertEquals("N", info.get("CHANGE_PWD"));
		Object[] groupRoles = (Object[]) info.get("GROUP_ROLE_MAP");
		assertEquals(2, groupRoles.length);
		assertEquals("303", ((HashMap) groupRoles[1]).get("GROUP_ID").toString());
		assertEquals("lr3plain", loginInfo(client).get("LOGIN_ID"));
		assertEquals("1", SoapClient.value("SELECT COUNT(*) FROM C_ACCESS_LOG WHERE ACTION_NAME = 'LOGIN' AND USER_ID = " + id));
	}

	@Test
	public void accountLocksAfterTheFailCountAndStaysLocked() throws Exception {
		String id = user("lr3lock", null);
		// Three wrong passwords each bring the warning with limit 3. The fourth brings the lock
		// message and sets ACTIVE_YN to N, after which even the right password gets the lock
		// message.
		for (int i = 0; i < 3; i++) {
			assertEquals(msg("9907").replace("{COUNT}", "3"), refused("lr3lock", "bad"));
		}
		String locked = msg("9905").replace("{COUNT}", "3");
		assertEquals(locked, refused("lr3lock", "bad"));
		assertEquals("N", SoapClient.value("SELECT ACTIVE_YN FROM C_USER WHERE USER_ID = " + id));
		assertEquals(locked, refused("lr3lock", "pw3"));
	}

	@Test
	public void inactiveDeletedAndOutOfValidityAccountsAreRefused() throws Exception {
		user("lr3inactive", "ACTIVE_YN = 'N'");
		user("lr3deleted", "DEL_YN = 'Y'");
		user("lr3ended", "VALID_END_DT = TO_CHAR(SYSDATE - 1, 'YYYYMMDD')");
		user("lr3later", "VALID_START_DT = TO_CHAR(SYSDATE + 1, 'YYYYMMDD')");
		// A validity period of just today still allows login, so both bounds count as valid days.
		user("lr3today", "VALID_START_DT = TO_CHAR(SYSDATE, 'YYYYMMDD'), VALID_END_DT = TO_CHAR(SYSDATE, 'YYYYMMDD')");
		assertEquals(msg("9906"), refused("lr3inactive", "pw3"));
		assertEquals(msg("9909"), refused("lr3deleted", "pw3"));
		assertEquals(msg("9933"), refused("lr3ended", "pw3"));
		assertEquals(msg("9933"), refused("lr3later", "pw3"));
		assertEquals("lr3today", login(new SoapClient(), "lr3today").get("LOGIN_ID"));
	}

	@Test
	public void dormantAccountIsMadeInactive() throws Exception {
		// The last use was 91 days ago: the first attempt reports dormancy and makes the account
		// inactive, so the next attempt gets the inactive message instead.
		String id = user("lr3dormant", "LAST_USE_DATE = TO_CHAR(SYSDATE - 91, 'YYYYMMDDHH24MISS')");
		assertEquals(msg("9930"), refused("lr3dormant", "pw3"));
		assertEquals("N", SoapClient.value("SELECT ACTIVE_YN FROM C_USER WHERE USER_ID = " + id));
		assertEquals(msg("9906"), refused("lr3dormant", "pw3"));
	}

	@Test
	public void passwordNeverChangedOrTooOldIsMarked() throws Exception {
		// A null UPD_DT counts as a password never changed, and one 91 days old as expired. Both
		// users log in with CHANGE_PWD Y, and the session records which case applies.
		user("lr3initpw", "UPD_DT = NULL");
		user("lr3oldpw", "UPD_DT = TO_CHAR(SYSDATE - 91, 'YYYYMMDDHH24MISS')");
		SoapClient init = new SoapClient();
		assertEquals("Y", login(init, "lr3initpw").get("CHANGE_PWD"));
		assertEquals("Y", loginInfo(init).get("_INIT_PASS_CHG"));
		SoapClient old = new SoapClient();
		assertEquals("Y", login(old, "lr3oldpw").get("CHANGE_PWD"));
		assertEquals("Y", loginInfo(old).get("_EXPIRED_PASS"));
	}

	@Test
	public void menuAuthorityOfTheUserOrItsGroupRoleMakesAnAdministrator() throws Exception {
		String own = user("lr3menu", null);
		String grouped = user("lr3grpmenu", null);
		// One user has menu authority directly and the other through group 305 with role 306.
		// Either way ADMIN_YN is Y, but with CLIENT_TYPE CM the same user is not an administrator.
		SoapClient.sql("INSERT INTO C_USER_MENU_ACT_AUTH (PKG_ID, PAR_MENU_ACT_ID, MENU_ACT_ID, USER_ID, ACCESS_YN) VALUES (1, 'DUMMY_ROOT', 'LR3', " + own + ", 'Y')");
		SoapClient.sql("INSERT INTO C_USER_GROUP_ROLE (USER_ID, GROUP_ID, ROLE_ID) VALUES (" + grouped + ", 305, 306)");
		SoapClient.sql("INSERT INTO C_GROUP_ROLE_MENU_ACT_AUTH (PKG_ID, PAR_MENU_ACT_ID, MENU_ACT_ID, GROUP_ID, ROLE_ID, ACCESS_YN) VALUES (1, 'DUMMY_ROOT', 'LR3', 305, 306, 'Y')");
		assertEquals("Y", login(new SoapClient(), "lr3menu").get("ADMIN_YN"));
		assertEquals("Y", login(new SoapClient(), "lr3grpmenu", "CLIENT_TYPE", "ADMIN").get("ADMIN_YN"));
		assertEquals("N", login(new SoapClient(), "lr3menu", "CLIENT_TYPE", "CM").get("ADMIN_YN"));
	}

	@Test
	public void configuredFailCountAndTermsOfZero() throws Exception {
		user("lr3count", null);
		user("lr3noterms", "LAST_USE_DATE = '20000101000000', UPD_DT = NULL");
		// A fail count of 1 locks the account on the second wrong password. Terms of 0 switch off
		// dormancy and password age, so a user with a very old last use and no password change
		// still logs in with CHANGE_PWD N. resetConfig restores the settings afterwards.
		SoapClient.config("common.loginFailCount", "1", "common.not.use.term", "0", "common.change.password.term", "0");
		try {
			assertEquals(msg("9907").replace("{COUNT}", "1"), refused("lr3count", "bad"));
			assertEquals(msg("9905").replace("{COUNT}", "1"), refused("lr3count", "bad"));
			assertEquals("N", login(new SoapClient(), "lr3noterms").get("CHANGE_PWD"));
		} finally {
			SoapClient.resetConfig();
		}
	}
}
