/*
 * Drives the department actions over an admin SOAP session and checks where each department lands
 * in the tree. A department stores its parent, a display depth one below the parent and a display
 * order after its siblings. regist() creates a department and reads its id back by title, get()
 * reads one through CDepInfoGetAction, and place() renders parent, depth and order as one
 * comparable string.
 */
package com.ixdevia.common.actions.admin.resources;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Departments: register (depth and order), modify, remove and the department lists. */
public class DepInfoActionTest {
	private SoapClient admin;

	@Before
	public void login() throws Exception {
		admin = SoapClient.login("admin", "admin1234");
	}

	private int regist(String title, int parent) throws Exception {
		admin.call("admin.resources.CDepInfoRegistAction", "DEP_TITLE", title, "PAR_DEP_ID", Integer.valueOf(parent));
		// The lookup by title expects a single row, so titles must be unique; the title is spliced
		// into the SQL.
		return Integer.parseInt(SoapClient.value("SELECT DEP_ID FROM C_DEP_INFO WHERE DEP_TITLE = '" + title + "'"));
	}

	private HashMap get(int id) throws Exception {
		return SoapClient.rows(admin.call("resources.CDepInfoGetAction", "DEP_ID", "" + id), "RESULT")[0];
	}

	private String place(int id) throws Exception {
		HashMap dep = get(id);
		// DISPLAY_ORDER is parsed as a float so that stored 1 and 1.0 render alike, giving strings
		// such as "12 2 1.0".
		return dep.get("PAR_DEP_ID") + " " + dep.get("DISPLAY_DEPTH") + " " + Float.parseFloat(dep.get("DISPLAY_ORDER").toString());
	}

	@Test
	public void departmentsTakeDepthAndOrderUnderTheirParentAndAreModifiedAndRemoved() throws Exception {
		// The highest order among the current top-level departments other than DEP_ID 0; the new
		// top department must come right after it.
		float last = Float.parseFloat(SoapClient.value("SELECT MAX(DISPLAY_ORDER) FROM C_DEP_INFO WHERE PAR_DEP_ID = 0 AND DEP_ID <> 0"));
		int top = regist("t7d 본부", 0);
		int team1 = regist("t7d 팀1", top);
		int team2 = regist("t7d 팀2", top);
		// The top department gets depth 1 and order last + 1; its first and second children get
		// depth 2 and orders 1 and 2.
		assertEquals("0 1 " + (last + 1), place(top));
		assertEquals(top + " 2 1.0", place(team1));
		assertEquals(top + " 2 2.0", place(team2));
		HashMap[] rows = SoapClient.rows(admin.call("resources.CDepInfoListGetAction", "KEYWORD", "t7d 팀"), "RESULT");
		assertEquals(2, rows.length);
		assertEquals("t7d 본부", rows[0].get("PAR_DEP_TITLE"));

		// Moving team2 under team1 recomputes its depth to 3 and, as the first child of team1, its
		// order to 1.
		admin.call("admin.resources.CDepInfoModifyAction", "DEP_ID", Integer.valueOf(team2), "PAR_DEP_ID", Integer.valueOf(team1),
				"DEP_TITLE", "t7d 파트");
		assertEquals(team1 + " 3 1.0", place(team2));
		assertEquals("t7d 파트", get(team2).get("DEP_TITLE"));
		admin.call("admin.resources.CDepInfoRemoveAction", "DEP_ID", "" + team2);
		assertEquals("0", SoapClient.value("SELECT COUNT(*) FROM C_DEP_INFO WHERE DEP_ID = " + team2));
	}

	@Test
	public void refusesExistingTitleOwnParentAndRemovalWithBusinessesOrUsers() throws Exception {
		int dep = regist("t7d 조직", 0);
		String same = "같은 조직이 있거나 자기 자신을 상위 조직으로 지정할 수 없습니다.";
		assertEquals(same, admin.fault("admin.resources.CDepInfoRegistAction", "DEP_TITLE", "t7d 조직", "PAR_DEP_ID", Integer.valueOf(dep)));
		assertEquals(same, admin.fault("admin.resources.CDepInfoModifyAction", "DEP_ID", Integer.valueOf(dep),
				"PAR_DEP_ID", Integer.valueOf(dep), "DEP_TITLE", "t7d 조직"));
		// A business mapping with BIZ_ID -7 is inserted directly only to block the removal, and it
		// is deleted again before the next case.
		SoapClient.sql("INSERT INTO C_BIZ_DEP_MAP (BIZ_ID, DEP_ID) VALUES (-7, " + dep + ")");
		assertEquals("업무에 매핑된 조직은 삭제할 수 없습니다.", admin.fault("admin.resources.CDepInfoRemoveAction", "DEP_ID", "" + dep));
		SoapClient.sql("DELETE FROM C_BIZ_DEP_MAP WHERE BIZ_ID = -7");
		// A user belonging to the department blocks removal in the same way.
		SoapClient.sql("INSERT INTO C_USER (USER_ID, LOGIN_ID, DEP_ID) VALUES (C_USER_SEQ.NEXTVAL, 't7d_user', " + dep + ")");
		assertEquals("소속 사용자가 있는 조직은 삭제할 수 없습니다.", admin.fault("admin.resources.CDepInfoRemoveAction", "DEP_ID", "" + dep));
	}
}
