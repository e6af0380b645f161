/*
 * Tests the user administration actions over SOAP and checks their results with SQL. Several
 * helpers are also imported by the other user tests. col wraps values as the one-row String[][]
 * that multi-valued columns use. register creates a login whose password is its login id plus "pw"
 * and returns the new USER_ID. create inserts a group or role straight into its table. The tests
 * cover registration, modify, remove, batch registration, group and role copy, and user details.
 */
package com.ixdevia.common.actions.user;

import static com.ixdevia.common.SoapClient.rows;
import static com.ixdevia.common.SoapClient.value;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Users: register, modify, remove, batch register, group/role copy, details, get and lists. */
public class UserActionTest {

	/**
	 * For example, col("a", "b") gives {{"a", "b"}}, so each value is one position in that column.
	 */
	static String[][] col(String... values) {
		return new String[][]{values};
	}

	/** Registers LOGIN_ID (password LOGIN_ID + "pw") on the administrator's session; its USER_ID. */
	static String register(SoapClient admin, String loginId, Object... more) throws Exception {
		// Department 1 and position code 2101 are the defaults. The caller's pairs in more follow
		// them.
		ArrayList pairs = new ArrayList(Arrays.asList(new Object[]{"LOGIN_ID", loginId, "USER_PWD", loginId + "pw",
				"USER_NM", loginId, "DEP_ID", "1", "POSITION_CODE", "2101"}));
		pairs.addAll(Arrays.asList(more));
		admin.call("admin.user.CUserRegistAction", pairs.toArray());
		// If no row matches, "" + null makes the text "null" instead of a null.
		return "" + value("SELECT USER_ID FROM C_USER WHERE LOGIN_ID = '" + loginId + "'");
	}

	/** A new group or role (kind GROUP or ROLE) named name; its id. */
	static String create(String kind, String name) throws Exception {
		// Bypasses the actions and takes the id from the sequence C_<kind>_SEQ. The read-back by
		// name needs names that occur once.
		SoapClient.sql("INSERT INTO C_" + kind + " (" + kind + "_ID, " + kind + "_NM) VALUES (C_" + kind + "_SEQ.NEXTVAL, '" + name + "')");
		return "" + value("SELECT " + kind + "_ID FROM C_" + kind + " WHERE " + kind + "_NM = '" + name + "'");
	}

	/**
	 * Gives "GROUP/ROLE" pairs sorted by group and joined with commas, e.g. "12/5,13/5"; with no
	 * rows it gives the text "null".
	 */
	private static String groupRoles(String userId) throws Exception {
		return "" + value("SELECT LISTAGG(GROUP_ID || '/' || ROLE_ID, ',') WITHIN GROUP (ORDER BY GROUP_ID) FROM C_USER_GROUP_ROLE WHERE USER_ID = " + userId);
	}

	@Test
	public void registeredUserLogsInAndIsGotAndListedOnce() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		String id = register(admin, "t4reg", "EMAIL", "r@x", "DETAIL_CD", col("HOBBY"), "DETAIL", col("golf"));
		HashMap info = rows(new SoapClient().call("auth.LoginAction", "LOGIN_ID", "t4reg", "USER_PWD", "t4regpw"), "USER-INFO")[0];
		// A newly registered user is flagged to change their password at first login.
		assertEquals("Y", info.get("CHANGE_PWD"));
		assertEquals("r@x", rows(admin.call("user.CUserGetAction", "USER_ID", id), "RESULT")[0].get("EMAIL"));
		HashMap[] list = rows(admin.call("user.CUserListGetAction", "KEYFIELD", "LOGIN_ID", "KEYWORD", "t4reg"), "RESULT");
		assertEquals(1, list.length);
		// The list shows position code 2101, the one register sends, by its name.
		assertEquals("사원", list[0].get("POSITION_CODE"));
		assertEquals("golf", rows(admin.call("user.CUserDetailListByUserIdGetAction", "USER_ID", id), "RESULT")[0].get("DETAIL"));
		// Registration writes exactly one history row.
		assertEquals("1", "" + value("SELECT COUNT(*) FROM C_USER_HST WHERE USER_ID = " + id));
		assertEquals("이미 사용 중인 아이디입니다.", admin.fault("admin.user.CUserRegistAction", "LOGIN_ID", "t4reg", "USER_PWD", "x"));
	}

	@Test
	public void modifyKeepsTheStoredPasswordAndReplacesGroupRolesAndDetails() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		String g1 = create("GROUP", "t4mg1"), g2 = create("GROUP", "t4mg2"), r = create("ROLE", "t4mr");
		String id = register(admin, "t4mod", "GROUP_ID", col(g1), "ROLE_ID", col(r));
		Object pwd = value("SELECT USER_PWD FROM C_USER WHERE USER_ID = " + id);
		// Sends back the stored USER_PWD value unchanged. The login below with the original plain
		// password shows that modify did not change it.
		admin.call("admin.user.CUserModifyAction", "USER_ID", id, "LOGIN_ID", "t4mod", "USER_PWD", pwd, "USER_NM", "Mod",
				"ACTIVE_YN", "Y", "GROUP_ID", col(g2), "ROLE_ID", col(r), "DETAIL_CD", col("PET"), "DETAIL", col("cat"));
		// Group g1 is gone, so the GROUP_ID and ROLE_ID columns replace the user's memberships
		// instead of adding to them.
		assertEquals(g2 + "/" + r, groupRoles(id));
		assertEquals("cat", value("SELECT DETAIL FROM C_USER_DETAIL WHERE USER_ID = " + id));
		// The history row records the memberships in the same "group/role" form as groupRoles.
		assertEquals("Mod", value("SELECT USER_NM FROM C_USER_HST WHERE GROUP_ROLE = '" + g2 + "/" + r + "' AND USER_ID = " + id));
		new SoapClient().call("auth.LoginAction", "LOGIN_ID", "t4mod", "USER_PWD", "t4modpw");
		// Taking another user's login id is refused just as at registration.
		assertEquals("이미 사용 중인 아이디입니다.", admin.fault("admin.user.CUserModifyAction", "USER_ID", id, "LOGIN_ID", "admin"));
	}

	@Test
	public void removedUserIsMarkedAndListedOnlyWithTheDeleted() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		String id = register(admin, "t4del");
		admin.call("admin.user.CUserRemoveAction", "USER_ID", id);
		// A second removal of the same user is refused, and USER_ID 1 is refused as the
		// administrator account.
		assertEquals("이미 삭제된 사용자입니다.", admin.fault("admin.user.CUserRemoveAction", "USER_ID", id));
		assertEquals("관리자 계정은 삭제할 수 없습니다.", admin.fault("admin.user.CUserRemoveAction", "USER_ID", "1"));
		// A removed user is kept with DEL_YN Y; only the WithDeletedUser list still shows them.
		assertEquals(0, rows(admin.call("user.CUserListGetAction", "KEYFIELD", "LOGIN_ID", "KEYWORD", "t4del"), "RESULT").length);
		HashMap[] all = rows(admin.call("user.CUserListGetActionWithDeletedUser", "KEYFIELD", "LOGIN_ID", "KEYWORD", "t4del"), "RESULT");
		assertEquals("Y", all[0].get("DEL_YN"));
	}

	/**
	 * One user per call, with the department and position given by name, not by id or code; the
	 * password is the login id itself.
	 */
	private static Object[] batch(String dep, String position, String loginId) {
		return new Object[]{"DEP_ID", col(dep), "POSITION_CODE", col(position), "USER_NM", col(loginId), "LOGIN_ID", col(loginId),
				"USER_PWD", col(loginId), "EMAIL", col(""), "CELL_PHONE", col(""), "ACTIVE_YN", col("Y")};
	}

	@Test
	public void batchRegisterMapsDepartmentAndPositionNames() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		admin.call("admin.user.CUserBatchRegistAction", batch("기본 조직", "과장", "t4bat"));
		// The position name given in the batch is stored as its code, 2103.
		assertEquals("2103", value("SELECT POSITION_CODE FROM C_USER WHERE LOGIN_ID = 't4bat'"));
		new SoapClient().call("auth.LoginAction", "LOGIN_ID", "t4bat", "USER_PWD", "t4bat");
		// An unknown department or position name stops the batch, and the name appears in the
		// message.
		assertEquals("조직 없음을 찾을 수 없습니다.", admin.fault("admin.user.CUserBatchRegistAction", batch("없음", "과장", "t4bat2")));
		assertEquals("직위 회장를 찾을 수 없습니다.", admin.fault("admin.user.CUserBatchRegistAction", batch("기본 조직", "회장", "t4bat2")));
	}

	@Test
	public void groupRoleCopyAddsOrReplaces() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		String g1 = create("GROUP", "t4cg1"), g2 = create("GROUP", "t4cg2"), r = create("ROLE", "t4cr");
		String a = register(admin, "t4cpa"), b = register(admin, "t4cpb");
		// COPY_GUBUN A adds group g1 with role r to both users.
		admin.call("admin.user.CUserGroupRoleCopyAction", "COPY_GUBUN", "A", "USER_ID", col(a, b), "GROUP_ID", col(g1), "ROLE_ID", col(r));
		// Adds again for b. g1 appears once in b's result below, so an existing membership is not
		// duplicated.
		admin.call("admin.user.CUserGroupRoleCopyAction", "COPY_GUBUN", "A", "USER_ID", col(b), "GROUP_ID", col(g1, g2), "ROLE_ID", col(r, r));
		// COPY_GUBUN C replaces a's memberships, leaving only g2.
		admin.call("admin.user.CUserGroupRoleCopyAction", "COPY_GUBUN", "C", "USER_ID", col(a), "GROUP_ID", col(g2), "ROLE_ID", col(r));
		assertEquals(g2 + "/" + r, groupRoles(a));
		assertEquals(g1 + "/" + r + "," + g2 + "/" + r, groupRoles(b));
	}

	@Test
	public void detailRegisterAndModifyStoreCodeAndValue() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		String id = register(admin, "t4det");
		admin.call("admin.user.CUserDetailRegistAction", "USER_ID", id, "DETAIL_CD", col("A", "B"), "DETAIL", col("1", "2"));
		assertEquals("2", value("SELECT DETAIL FROM C_USER_DETAIL WHERE DETAIL_CD = 'B' AND USER_ID = " + id));
		admin.call("admin.user.CUserDetailModifyAction", "USER_ID", id, "DETAIL_CD", col("B"), "DETAIL", col("3"));
		// Only B=3 remains: modify replaced all the user's details, so A is gone.
		assertEquals("B=3", value("SELECT LISTAGG(DETAIL_CD || '=' || DETAIL) FROM C_USER_DETAIL WHERE USER_ID = " + id));
	}
}
