/*
 * Checks menu authorities by what a user actually sees after logging in. Each test inserts its
 * users with SQL, with an encoded password and optionally one group/role. An admin session then
 * grants or removes authorities, and the test compares the sorted menu ids from the user's menu
 * list. The three test menus are registered once for the class: T6AU_M under COMMON, and T6AU_L
 * and T6AU_K under T6AU_M. Each test uses its own login ids and group/role numbers, so rows left
 * by other tests do not match.
 */
package com.ixdevia.common.actions.admin.auth;

import static com.ixdevia.common.actions.admin.menu.MenuActionTest.col;
import static com.ixdevia.common.actions.admin.menu.MenuActionTest.ids;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ixdevia.common.SoapClient;
import com.ixdevia.common.actions.admin.menu.MenuActionTest;

import jspeed.base.util.Cipher;

/** Menu authorities of users and group/roles; the menu list and login of an authorized user. */
public class MenuAuthActionTest {
	/**
	 * The sorted ids a user sees when granted only T6AU_L: the leaf and the menus above it that
	 * come with it; T6AU_K is absent.
	 */
	private static final String TREE = "[COMMON, DUMMY_ROOT, T6AU_L, T6AU_M]";
	private static SoapClient admin;

	@BeforeClass
	public static void menus() throws Exception {
		admin = SoapClient.login("admin", "admin1234");
		MenuActionTest.register(admin, "T6AU_M", "권한메뉴", "COMMON");
		MenuActionTest.register(admin, "T6AU_L", "권한잎", "T6AU_M");
		MenuActionTest.register(admin, "T6AU_K", "권한잎2", "T6AU_M");
	}

	/** A new user (password pw) in group/role groupRole[0]/groupRole[1] if given; its USER_ID. */
	private static String user(String loginId, int... groupRole) throws Exception {
		// The password is stored as Cipher.parseCipher("pw"), so logging in with "pw" works; the
		// date columns take the current time as YYYYMMDDHH24MISS.
		SoapClient.sql("INSERT INTO C_USER (USER_ID, LOGIN_ID, USER_PWD, DEP_ID, LAST_USE_DATE, UPD_DT) VALUES (C_USER_SEQ.NEXTVAL, '"
				+ loginId + "', '" + Cipher.parseCipher("pw") + "', 1, TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'))");
		// USER_ID comes from the sequence, so it is read back by login id and turned into a string
		// by concatenation.
		String id = "" + MenuActionTest.number("SELECT USER_ID FROM C_USER WHERE LOGIN_ID = '" + loginId + "'");
		// With no groupRole values no mapping is made; otherwise groupRole[0] is the group and
		// groupRole[1] the role.
		if (groupRole.length > 0) {
			SoapClient.sql("INSERT INTO C_USER_GROUP_ROLE (USER_ID, GROUP_ID, ROLE_ID) VALUES (" + id + ", " + groupRole[0] + ", " + groupRole[1] + ")");
		}
		return id;
	}

	/** The menu list the user gets after logging in, or the fault. */
	private static String menusOf(String loginId) throws Exception {
		// A fresh login each time, so the list reflects the authorities held at that moment.
		SoapClient client = SoapClient.login(loginId, "pw");
		try {
			return ids(client.call("menu.CMenuListGetAction"));
		} catch (org.apache.axis.AxisFault e) {
			// A user without menus gets a fault, and the tests compare its message.
			return e.getFaultString();
		}
	}

	private static String adminYn(String loginId) throws Exception {
		// The client is discarded after the call; only ADMIN_YN from the first USER-INFO row is
		// returned.
		HashMap out = new SoapClient().call("auth.LoginAction", "LOGIN_ID", loginId, "USER_PWD", "pw");
		return (String) SoapClient.rows(out, "USER-INFO")[0].get("ADMIN_YN");
	}

	@Test
	public void userRegistGrantsEachUserTheMenuWithItsAncestors() throws Exception {
		String a = user("t6ua"), b = user("t6ub");
		assertEquals("N", adminYn("t6ub"));
		// With no authority yet, the menu list call faults with this message.
		assertEquals("해당 언어 없음", menusOf("t6ub"));
		// Two users in one column, one menu, and a scalar ACCESS_YN; both users are then expected
		// to see TREE, and ADMIN_YN turns Y.
		admin.call("admin.auth.CMenuauthRegistAction", "USER_ID", col(a, b), "PKG_ID", col("1"),
				"PAR_MENU_ACT_ID", col("T6AU_M"), "MENU_ACT_ID", col("T6AU_L"), "ACCESS_YN", "Y");
		assertEquals("Y", adminYn("t6ub"));
		assertEquals(TREE, menusOf("t6ua"));
		assertEquals(TREE, menusOf("t6ub"));
	}

	@Test
	public void groupRoleRegistGrantsEveryGroupRoleTheAncestors() throws Exception {
		user("t6ga", 6611, 6612);
		user("t6gb", 6613, 6614);
		// GROUP_ID and ROLE_ID columns pair by index, (6611, 6612) and (6613, 6614), the same
		// pairs given to user().
		admin.call("admin.auth.CgrouprolemenuactauthRegistAction", "GROUP_ID", col("6611", "6613"), "ROLE_ID", col("6612", "6614"),
				"PKG_ID", col("1"), "PAR_MENU_ACT_ID", col("T6AU_M"), "MENU_ACT_ID", col("T6AU_L"), "ACCESS_YN", "Y");
		assertEquals(TREE, menusOf("t6ga"));
		assertEquals(TREE, menusOf("t6gb"));
		assertEquals("Y", adminYn("t6gb"));
	}

	@Test
	public void groupRoleModifySetsAGroupRolesMenusOrAMenusGroupRoles() throws Exception {
		user("t6gm", 6621, 6622);
		// First form: scalar group and role with menu columns; T6AU_K goes with ACCESS_YN N, so
		// only TREE is visible.
		admin.call("admin.auth.CGrouprolemenuactauthModifyAction", "GROUP_ID", Integer.valueOf(6621), "ROLE_ID", Integer.valueOf(6622),
				"PKG_ID", col("1", "1"), "PAR_MENU_ACT_ID", col("T6AU_M", "T6AU_M"), "MENU_ACT_ID", col("T6AU_L", "T6AU_K"), "ACCESS_YN", col("Y", "N"));
		assertEquals(TREE, menusOf("t6gm"));
		// Second form: scalar menu T6AU_K with grantee columns and Y; afterwards the user sees K
		// as well as L.
		admin.call("admin.auth.CGrouprolemenuactauthModifyAction", "PKG_ID", Integer.valueOf(1), "PAR_MENU_ACT_ID", "T6AU_M",
				"MENU_ACT_ID", "T6AU_K", "GROUP_ID", col("6621"), "ROLE_ID", col("6622"), "ACCESS_YN", col("Y"));
		assertEquals("[COMMON, DUMMY_ROOT, T6AU_K, T6AU_L, T6AU_M]", menusOf("t6gm"));
	}

	@Test
	public void userModifySetsAUsersMenusOrAMenusUsers() throws Exception {
		String id = user("t6um");
		// Menu columns for one scalar user; K has N, so only TREE is visible.
		admin.call("admin.auth.CMenuauthModifyAction", "USER_ID", Integer.valueOf(id), "PKG_ID", col("1", "1"),
				"PAR_MENU_ACT_ID", col("T6AU_M", "T6AU_M"), "MENU_ACT_ID", col("T6AU_L", "T6AU_K"), "ACCESS_YN", col("Y", "N"));
		assertEquals(TREE, menusOf("t6um"));
		// Menu-keyed form grants K to this user; L is expected to stay.
		admin.call("admin.auth.CMenuauthModifyAction", "PKG_ID", Integer.valueOf(1), "PAR_MENU_ACT_ID", "T6AU_M",
				"MENU_ACT_ID", "T6AU_K", "USER_ID", col(id), "ACCESS_YN", col("Y"));
		assertEquals("[COMMON, DUMMY_ROOT, T6AU_K, T6AU_L, T6AU_M]", menusOf("t6um"));
	}

	@Test
	public void removeTakesAMenuFromEveryUserOrEveryMenuFromAUser() throws Exception {
		String id = user("t6ur");
		// One USER_ID in its column, but two menus in the menu columns; both leaves are granted.
		admin.call("admin.auth.CMenuauthRegistAction", "USER_ID", col(id), "PKG_ID", col("1", "1"),
				"PAR_MENU_ACT_ID", col("T6AU_M", "T6AU_M"), "MENU_ACT_ID", col("T6AU_L", "T6AU_K"), "ACCESS_YN", "Y");
		// Remove with only MENU_ACT_ID takes T6AU_K from every holder; the user keeps T6AU_L,
		// hence TREE.
		admin.call("admin.auth.CMenuauthRemoveAction", "MENU_ACT_ID", "T6AU_K");
		assertEquals(TREE, menusOf("t6ur"));
		// Remove with only USER_ID takes all of the user's menus, so the list faults again.
		admin.call("admin.auth.CMenuauthRemoveAction", "USER_ID", Integer.valueOf(id));
		assertEquals("해당 언어 없음", menusOf("t6ur"));
	}
}
