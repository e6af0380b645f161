/*
 * Runs the business-authority admin actions over SOAP with a fresh admin session per test. Each
 * test inserts its businesses, and users where needed, straight into the database. It grants
 * authorities through a register action and then replaces them through the modify action. That
 * action has two forms: one keyed by a single group/role or user with grid columns of businesses,
 * the other keyed by a single business with grid columns of grantees. auths() turns any list
 * result into one "who:type;" string, so a whole list is checked in one assertion.
 */
package com.ixdevia.common.actions.admin.auth;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Business authorities of groups/roles and of users: register, both forms of modify, and the lists. */
public class BizAuthActionTest {
	/**
	 * These go as Integer scalars, the one-business form of the modify actions; they match the
	 * package 3 and parent 0 under which biz() maps every business.
	 */
	private static final Integer PKG = Integer.valueOf(3), ROOT = Integer.valueOf(0);
	private SoapClient admin;

	@Before
	public void login() throws Exception {
		// @Before runs for each test, so each test has its own logged-in session whose cookie
		// SoapClient keeps.
		admin = SoapClient.login("admin", "admin1234");
	}

	/** A top-level business of package 3. */
	private String biz(String name) throws Exception {
		// BIZ_ID comes from the sequence, so it is read back by name; value() returns the first
		// matching row, so names must be unique in the database.
		SoapClient.sql("INSERT INTO C_BIZ (BIZ_ID, BIZ_NM) VALUES (C_BIZ_SEQ.NEXTVAL, '" + name + "')");
		String id = SoapClient.value("SELECT BIZ_ID FROM C_BIZ WHERE BIZ_NM = '" + name + "'");
		// Maps the business at the top level (parent 0) of package 3, the PKG_ID and PAR_BIZ_ID
		// values the tests send.
		SoapClient.sql("INSERT INTO C_PKG_BIZ_MAP (PKG_ID, PAR_BIZ_ID, BIZ_ID) VALUES (3, 0, " + id + ")");
		return id;
	}

	/**
	 * Inserts a bare user and returns its sequence-assigned USER_ID, read back by login id.
	 */
	private String user(String loginId) throws Exception {
		SoapClient.sql("INSERT INTO C_USER (USER_ID, LOGIN_ID, USER_NM) VALUES (C_USER_SEQ.NEXTVAL, '" + loginId + "', '" + loginId + "')");
		return SoapClient.value("SELECT USER_ID FROM C_USER WHERE LOGIN_ID = '" + loginId + "'");
	}

	private String auths(String action, Object... pairs) throws Exception {
		HashMap[] rows = SoapClient.rows(admin.call("auth." + action, pairs), "RESULT");
		String list = "";
		for (int i = 0; i < rows.length; i++) {
			// Only granted rows count: AUTH_YN "Y", or a row with no AUTH_YN at all.
			if ("Y".equals(rows[i].get("AUTH_YN")) || rows[i].get("AUTH_YN") == null) {
				// The label is LOGIN_ID if the row has it, else BIZ_NM, else GROUP_ID, so one
				// helper serves user, business and group/role lists.
				Object who = rows[i].get(rows[i].containsKey("LOGIN_ID") ? "LOGIN_ID" : rows[i].containsKey("BIZ_NM") ? "BIZ_NM" : "GROUP_ID");
				// Rows keep the order the action returns; for example, rows {BIZ_NM b1, AUTH_TP_CD
				// W} and {BIZ_NM b2, AUTH_TP_CD W} give "b1:W;b2:W;".
				list += who + ":" + rows[i].get("AUTH_TP_CD") + ";";
			}
		}
		return list;
	}

	@Test
	public void groupRoleAuthoritiesAreRegisteredAndReplacedInBothForms() throws Exception {
		String b1 = biz("t7g 업무1"), b2 = biz("t7g 업무2");
		// AUTH_TP_CD is one scalar for all rows. The next two assertions expect group/role
		// 77001/77101 to hold both businesses, and b1 to be held by both group/roles.
		admin.call("admin.auth.CgrouprolebizauthRegistAction", "GROUP_ID", new String[][]{{"77001", "77002"}},
				"ROLE_ID", new String[][]{{"77101", "77102"}}, "PKG_ID", new String[][]{{"3", "3"}},
				"PAR_BIZ_ID", new String[][]{{"0", "0"}}, "BIZ_ID", new String[][]{{b1, b2}}, "AUTH_TP_CD", "W");
		assertEquals("t7g 업무1:W;t7g 업무2:W;", auths("CGrouprolebizauthBizListByGroupNRoleGetAction", "GROUP_ID", "77001", "ROLE_ID", "77101"));
		assertEquals("77001:W;77002:W;", auths("CGrouprolebizauthGroupNRoleListByBizGetAction", "BIZ_ID", b1));

		// Scalar group and role with business columns; afterwards the pair is expected to hold
		// only b2 with R, so its whole business list is replaced.
		admin.call("admin.auth.CGrouprolebizauthModifyAction", "GROUP_ID", Integer.valueOf(77001), "ROLE_ID", Integer.valueOf(77101),
				"PKG_ID", new String[][]{{"3"}}, "PAR_BIZ_ID", new String[][]{{"0"}}, "BIZ_ID", new String[][]{{b2}}, "AUTH_TP_CD", new String[][]{{"R"}});
		assertEquals("t7g 업무2:R;", auths("CGrouprolebizauthBizListByGroupNRoleGetAction", "GROUP_ID", "77001", "ROLE_ID", "77101"));

		// Scalar business with group/role columns; afterwards b1 lists only 77003, so its earlier
		// grantees are dropped.
		admin.call("admin.auth.CGrouprolebizauthModifyAction", "PKG_ID", PKG, "PAR_BIZ_ID", ROOT, "BIZ_ID", Integer.valueOf(b1),
				"GROUP_ID", new String[][]{{"77003"}}, "ROLE_ID", new String[][]{{"77103"}}, "AUTH_TP_CD", new String[][]{{"R"}});
		assertEquals("77003:R;", auths("CGrouprolebizauthGroupNRoleListByBizGetAction", "BIZ_ID", b1));
		// The two modifies are expected to leave two history rows for groups 77001 and 77003 with
		// CRE_ID 1.
		assertEquals("2", SoapClient.value("SELECT COUNT(*) FROM C_GROUP_ROLE_BIZ_AUTH_HST WHERE GROUP_ID IN (77001, 77003) AND CRE_ID = 1"));
	}

	@Test
	public void userAuthoritiesAreRegisteredAndReplacedInBothForms() throws Exception {
		String b1 = biz("t7u 업무1"), b2 = biz("t7u 업무2");
		String u1 = user("t7u_kim"), u2 = user("t7u_lee");
		// One business column with two users; listing by b1 then shows both users with W.
		admin.call("admin.auth.CuserbizauthRegistAction", "USER_ID", new String[][]{{u1, u2}}, "PKG_ID", new String[][]{{"3"}},
				"PAR_BIZ_ID", new String[][]{{"0"}}, "BIZ_ID", new String[][]{{b1}}, "AUTH_TP_CD", "W");
		assertEquals("t7u_kim:W;t7u_lee:W;", auths("CUserbizauthUserListByBizGetAction", "BIZ_ID", b1));

		// u1's business list is replaced: b1 goes, b2 with R stays.
		admin.call("admin.auth.CUserbizauthModifyAction", "USER_ID", u1, "PKG_ID", new String[][]{{"3"}},
				"PAR_BIZ_ID", new String[][]{{"0"}}, "BIZ_ID", new String[][]{{b2}}, "AUTH_TP_CD", new String[][]{{"R"}});
		assertEquals("t7u 업무2:R;", auths("CUserbizauthBizListByUserGetAction", "USER_ID", u1));

		// b1's users are replaced by u2 alone; u1 had already lost b1 in the previous step.
		admin.call("admin.auth.CUserbizauthModifyAction", "PKG_ID", PKG, "PAR_BIZ_ID", ROOT, "BIZ_ID", Integer.valueOf(b1),
				"USER_ID", new String[][]{{u2}}, "AUTH_TP_CD", new String[][]{{"R"}});
		assertEquals("t7u_lee:R;", auths("CUserbizauthUserListByBizGetAction", "BIZ_ID", b1));
		// Expects two history rows across both users.
		assertEquals("2", SoapClient.value("SELECT COUNT(*) FROM C_USER_BIZ_AUTH_HST WHERE USER_ID IN (" + u1 + ", " + u2 + ")"));
	}
}
