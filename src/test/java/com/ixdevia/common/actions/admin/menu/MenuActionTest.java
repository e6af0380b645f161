/*
 * Tests the menu admin actions and supplies helpers that MenuAuthActionTest imports. col builds a
 * grid column, register adds a menu to package 1, ids turns a list result into a sorted id string,
 * and number reads an int from SQL. Each test registers its own prefixed menus under COMMON. It
 * then checks the outcome through the get and list actions or by querying C_PKG_MENU_MAP and other
 * tables directly. JUnit creates an instance for each test, so the constructor logs in a fresh
 * admin session each time.
 */
package com.ixdevia.common.actions.admin.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.TreeSet;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Menus: register, modify, move, remove, and the menu lists. */
public class MenuActionTest {
	private final SoapClient admin;

	public MenuActionTest() throws Exception {
		admin = SoapClient.login("admin", "admin1234");
	}

	/** A grid column. */
	public static String[][] col(String... values) {
		// A grid column is a one-row String[][]; for example, col("a", "b") gives {{"a", "b"}},
		// the shape in which SoapClient.call sends lists.
		return new String[][]{values};
	}

	/** Registers a menu in package 1 under the parents, named name in ko-KR. */
	public static void register(SoapClient admin, String id, String name, String... parents) throws Exception {
		// One package id "1" per parent, so PKG_ID and PAR_MENU_ACT_ID line up by index; parents
		// ("T6RG_P", "COMMON") give PKG_ID {{"1", "1"}}.
		String[] pkgs = new String[parents.length];
		java.util.Arrays.fill(pkgs, "1");
		// DISPLAY_NM is sent without a language; the tests read it back under ko-KR.
		admin.call("admin.menu.CMenuRegistAction", "MENU_ACT_ID", id, "DISPLAY_NM", name, "PKG_ID", col(pkgs), "PAR_MENU_ACT_ID", col(parents));
	}

	/** The sorted MENU_ACT_IDs of the rows under RESULT. */
	public static String ids(HashMap out) {
		// A TreeSet sorts the ids and drops repeats, so the result does not depend on row order;
		// for example, rows B, A, B give "[A, B]".
		TreeSet ids = new TreeSet();
		HashMap[] rows = SoapClient.rows(out, "RESULT");
		for (int i = 0; i < rows.length; i++) ids.add(rows[i].get("MENU_ACT_ID"));
		return ids.toString();
	}

	/** The number in the first column of the first row of the query. */
	public static int number(String sql) throws Exception {
		// Expects at least one row, as COUNT(*) and the USER_ID lookups of the callers give.
		ResultSet rs = SoapClient.db().createStatement().executeQuery(sql);
		rs.next();
		return rs.getInt(1);
	}

	/** The children of parent by display order, with their orders. */
	private static String children(String parent) throws Exception {
		// Ordered by DISPLAY_ORDER, then id; each child is written as id followed by order, for
		// example "T6RG_A1 T6RG_B2".
		ResultSet rs = SoapClient.db().createStatement().executeQuery("SELECT MENU_ACT_ID, DISPLAY_ORDER FROM C_PKG_MENU_MAP"
				+ " WHERE PAR_MENU_ACT_ID = '" + parent + "' ORDER BY DISPLAY_ORDER, MENU_ACT_ID");
		StringBuffer s = new StringBuffer();
		while (rs.next()) s.append(rs.getString(1)).append(rs.getInt(2)).append(' ');
		return s.toString().trim();
	}

	private HashMap get(String id, String lang) throws Exception {
		// SESS_LANG_TYPE picks the language of the name in the returned row.
		return SoapClient.rows(admin.call("menu.CMenuGetAction", "MENU_ACT_ID", id, "SESS_LANG_TYPE", lang), "RESULT")[0];
	}

	@Test
	public void registerPlacesMenusLastUnderTheirParentAndRefusesAParentMappedTwice() throws Exception {
		register(admin, "T6RG_P", "등록시험", "COMMON");
		// PARAM_KEY and PARAM_DEFAULT_VALUE pair by index, giving the two C_MENU_PARAM rows
		// counted below.
		admin.call("admin.menu.CMenuRegistAction", "MENU_ACT_ID", "T6RG_A", "DISPLAY_NM", "가", "PKG_ID", col("1"),
				"PAR_MENU_ACT_ID", col("T6RG_P"), "PARAM_KEY", col("PAGE", "SIZE"), "PARAM_DEFAULT_VALUE", col("1", "20"));
		register(admin, "T6RG_B", "나", "T6RG_P");
		// New menus go last under their parent: A gets 1, B then gets 2.
		assertEquals("T6RG_A1 T6RG_B2", children("T6RG_P"));
		assertEquals("T6RG_P", get("T6RG_B", "ko-KR").get("PAR_MENU_ACT_ID"));
		assertEquals(2, number("SELECT COUNT(*) FROM C_MENU_PARAM WHERE MENU_ACT_ID = 'T6RG_A'"));

		// T6RG_S is mapped under two parents, so registering a child under it is refused.
		register(admin, "T6RG_S", "둘", "T6RG_P", "COMMON");
		assertEquals("상위 메뉴 T6RG_S가 여러 곳에 매핑되어 있습니다.", admin.fault("admin.menu.CMenuRegistAction",
				"MENU_ACT_ID", "T6RG_X", "PKG_ID", col("1"), "PAR_MENU_ACT_ID", col("T6RG_S")));
	}

	@Test
	public void modifyRenamesPerLanguageAndReparentsOnlyAChildlessMenuUnderOneParent() throws Exception {
		register(admin, "T6MD_P", "부모", "COMMON");
		register(admin, "T6MD_C", "자식", "T6MD_P");
		register(admin, "T6MD_L", "잎", "COMMON");
		// With SESS_LANG_TYPE en-US, only the en-US name is set; the ko-KR name stays as
		// registered.
		admin.call("admin.menu.CMenuModifyAction", "MENU_ACT_ID", "T6MD_L", "DISPLAY_NM", "Leaf", "PKG_ID", col("1"),
				"PAR_MENU_ACT_ID", col("COMMON"), "SESS_LANG_TYPE", "en-US");
		assertEquals("Leaf", get("T6MD_L", "en-US").get("DISPLAY_NM"));
		assertEquals("잎", get("T6MD_L", "ko-KR").get("DISPLAY_NM"));

		// T6MD_P has a child, so moving it to another parent is refused.
		assertEquals("하위 메뉴가 있는 메뉴는 상위 메뉴를 바꿀 수 없습니다.", admin.fault("admin.menu.CMenuModifyAction",
				"MENU_ACT_ID", "T6MD_P", "PKG_ID", col("1"), "PAR_MENU_ACT_ID", col("T6MD_L")));
		// Modify accepts only one parent and refuses two.
		assertEquals("상위 메뉴는 하나만 선택할 수 있습니다.", admin.fault("admin.menu.CMenuModifyAction",
				"MENU_ACT_ID", "T6MD_L", "PKG_ID", col("1", "1"), "PAR_MENU_ACT_ID", col("COMMON", "T6MD_P")));
		// The childless T6MD_L moves under T6MD_P and is placed last, at order 2 after T6MD_C.
		admin.call("admin.menu.CMenuModifyAction", "MENU_ACT_ID", "T6MD_L", "DISPLAY_NM", "잎2", "PKG_ID", col("1"),
				"PAR_MENU_ACT_ID", col("T6MD_P"));
		assertEquals("T6MD_C1 T6MD_L2", children("T6MD_P"));
	}

	@Test
	public void moveInsideBeforeAndAfterRenumbersTheSiblings() throws Exception {
		register(admin, "T6MV_P", "이동", "COMMON");
		register(admin, "T6MV_A", "A", "T6MV_P");
		register(admin, "T6MV_B", "B", "T6MV_P");
		register(admin, "T6MV_C", "C", "T6MV_P");
		register(admin, "T6MV_X", "X", "COMMON");
		// An authority row for T6MV_X under COMMON; after the move, it is expected to follow the
		// menu to its new parent.
		SoapClient.sql("INSERT INTO C_USER_MENU_ACT_AUTH (PKG_ID, PAR_MENU_ACT_ID, MENU_ACT_ID, USER_ID) VALUES (1, 'COMMON', 'T6MV_X', 6600)");
		// "inside" puts T6MV_X first under the target, pushing A, B and C to 2 to 4.
		admin.call("admin.menu.CMenuMoveAction", "TYPE", "inside", "ME", "T6MV_X", "TARGET", "T6MV_P");
		assertEquals("T6MV_X1 T6MV_A2 T6MV_B3 T6MV_C4", children("T6MV_P"));
		assertEquals(1, number("SELECT COUNT(*) FROM C_USER_MENU_ACT_AUTH WHERE MENU_ACT_ID = 'T6MV_X' AND PAR_MENU_ACT_ID = 'T6MV_P'"));
		// "before" gives C the order 2 that A had; A and B shift up by one.
		admin.call("admin.menu.CMenuMoveAction", "TYPE", "before", "ME", "T6MV_C", "TARGET", "T6MV_A");
		assertEquals("T6MV_X1 T6MV_C2 T6MV_A3 T6MV_B4", children("T6MV_P"));
		// "after" gives X the place after A at 4 and pushes B to 5; order 1, which X left, is not
		// reused.
		admin.call("admin.menu.CMenuMoveAction", "TYPE", "after", "ME", "T6MV_X", "TARGET", "T6MV_A");
		assertEquals("T6MV_C2 T6MV_A3 T6MV_X4 T6MV_B5", children("T6MV_P"));
	}

	@Test
	public void removeDeletesTheMenuWithItsNamesParametersPlacesAndAuthorities() throws Exception {
		admin.call("admin.menu.CMenuRegistAction", "MENU_ACT_ID", "T6RM", "DISPLAY_NM", "삭제", "PKG_ID", col("1"),
				"PAR_MENU_ACT_ID", col("COMMON"), "PARAM_KEY", col("K"), "PARAM_DEFAULT_VALUE", col("V"));
		// A group/role authority is inserted directly so the test can check that remove clears
		// authorities as well.
		SoapClient.sql("INSERT INTO C_GROUP_ROLE_MENU_ACT_AUTH (PKG_ID, PAR_MENU_ACT_ID, MENU_ACT_ID, GROUP_ID, ROLE_ID) VALUES (1, 'COMMON', 'T6RM', 1, 1)");
		admin.call("admin.menu.CMenuRemoveAction", "MENU_ACT_ID", "T6RM");
		String[] tables = {"C_MENU_ACT", "C_MENU_DISPLAY", "C_MENU_PARAM", "C_PKG_MENU_MAP", "C_GROUP_ROLE_MENU_ACT_AUTH"};
		for (int i = 0; i < tables.length; i++) {
			// The table name is the assertion message, so a failure shows which table kept a row.
			assertEquals(tables[i], 0, number("SELECT COUNT(*) FROM " + tables[i] + " WHERE MENU_ACT_ID = 'T6RM'"));
		}
	}

	@Test
	public void listsShowUsedMenusOrAllWithIsAllAndRefuseALanguageWithoutMenus() throws Exception {
		register(admin, "T6LS_B", "목록시험B", "COMMON");
		// USE_YN "N" keeps T6LS_A out of the default list.
		admin.call("admin.menu.CMenuRegistAction", "MENU_ACT_ID", "T6LS_A", "DISPLAY_NM", "목록시험A", "USE_YN", "N",
				"PKG_ID", col("1"), "PAR_MENU_ACT_ID", col("COMMON"));
		// The keyword matches the shared display name part, and only the used menu is listed.
		assertEquals("[T6LS_B]", ids(admin.call("menu.CMenuListGetAction", "KEYWORD", "목록시험")));
		// IS_ALL "Y" also lists unused menus.
		assertEquals("[T6LS_A, T6LS_B]", ids(admin.call("menu.CMenuListGetAction", "KEYWORD", "목록시험", "IS_ALL", "Y")));
		assertEquals("[]", ids(admin.call("menu.CMenuListGetAction", "KEYWORD", "목록시험없음")));
		// This action is expected to list T6LS_A even though it is unused and no IS_ALL is given.
		assertTrue(ids(admin.call("menu.COnlyMenuListGetAction")).contains("T6LS_A"));
		assertFalse(ids(admin.call("menu.CMenuListGetAction")).contains("T6LS_A"));
		// A language code without menus makes the list call fault with exactly this message.
		assertEquals("WARNNING!! Access denied.. System Language code[xx-XX] not founded..",
				admin.fault("menu.CMenuListGetAction", "SESS_LANG_TYPE", "xx-XX"));
	}
}
