/*
 * Checks the per-user my-menu actions through an admin SOAP session. A menu is registered,
 * attached to the my-menus of users 6601 and 6602, listed back per user, and then the my-menu of
 * 6601 alone is replaced. Each my-menu item travels as one entry in each of the parallel columns
 * PKG_ID, PAR_MENU_ACT_ID and MENU_ACT_ID.
 */
package com.ixdevia.common.actions.admin.menu;

import static com.ixdevia.common.actions.admin.menu.MenuActionTest.col;
import static com.ixdevia.common.actions.admin.menu.MenuActionTest.ids;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** My menu: register, modify, list by user. */
public class UserMyMenuActionTest {

	@Test
	public void registerAddsAndModifyReplacesOnlyTheUsersMyMenu() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		MenuActionTest.register(admin, "T6MY", "마이", "COMMON");
		// User 6601 gets two items, COMMON under DUMMY_ROOT and T6MY under COMMON, so entry i of
		// every column describes item i.
		admin.call("admin.menu.CUserMyMenuRegistAction", "USER_ID", "6601", "PKG_ID", col("1", "1"),
				"PAR_MENU_ACT_ID", col("DUMMY_ROOT", "COMMON"), "MENU_ACT_ID", col("COMMON", "T6MY"));
		admin.call("admin.menu.CUserMyMenuRegistAction", "USER_ID", "6602", "PKG_ID", col("1"),
				"PAR_MENU_ACT_ID", col("COMMON"), "MENU_ACT_ID", col("T6MY"));
		assertEquals("[COMMON, T6MY]", ids(admin.call("menu.CUserMyMenuListByUserIdGetAction", "USER_ID", "6601")));
		assertEquals("마이", SoapClient.rows(admin.call("menu.CUserMyMenuListByUserIdGetAction", "USER_ID", "6602"), "RESULT")[0].get("DISPLAY_NM"));

		// Modify sends only T6MY for 6601; the list of 6602 afterwards still holds its registered
		// item, so modify touches only the named user.
		admin.call("admin.menu.CUserMyMenuModifyAction", "USER_ID", "6601", "PKG_ID", col("1"),
				"PAR_MENU_ACT_ID", col("COMMON"), "MENU_ACT_ID", col("T6MY"));
		assertEquals("[T6MY]", ids(admin.call("menu.CUserMyMenuListByUserIdGetAction", "USER_ID", "6601")));
		assertEquals("[T6MY]", ids(admin.call("menu.CUserMyMenuListByUserIdGetAction", "USER_ID", "6602")));
	}
}
