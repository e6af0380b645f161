/*
 * Runs the group and role actions through SOAP and checks their effect with direct SQL through
 * SoapClient.value. Groups and roles go through the same steps, so one helper builds each action
 * name and table name from the kind and is run for both. The last test checks who may modify a
 * group. A logged-in member of one group cannot rename another group. A member of the target group
 * can.
 */
package com.ixdevia.common.actions.user;

import static com.ixdevia.common.SoapClient.rows;
import static com.ixdevia.common.SoapClient.value;
import static com.ixdevia.common.actions.user.UserActionTest.col;
import static com.ixdevia.common.actions.user.UserActionTest.create;
import static com.ixdevia.common.actions.user.UserActionTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Groups and roles: register with members, get, list, modify, remove. */
public class GroupRoleActionTest {

	/**
	 * Registers a Group or Role (kind) with one member, whose other key (ROLE_ID or GROUP_ID) is
	 * a new one of the other kind, then gets, lists, refuses to remove it while it has members,
	 * renames it without members and removes it.
	 */
	private void registerGetListModifyAndRemove(String kind, String other, String inUse) throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		// For kind "Group" this gives "GROUP" and "t4Group". The action names become
		// admin.user.CGroupRegistAction and so on, and the table becomes C_GROUP.
		String upper = kind.toUpperCase(), name = "t4" + kind;
		String user = register(admin, name + "user"), otherId = create(other.toUpperCase(), name + "other");
		// Each membership is one position in parallel USER_ID and other-kind id columns, each
		// wrapped by col as a one-row array.
		admin.call("admin.user.C" + kind + "RegistAction", upper + "_NM", name, "USER_ID", col(user), other.toUpperCase() + "_ID", col(otherId));
		// The register call's result is not used; the new id is read back by name, so the name
		// must match one row only.
		Integer id = Integer.valueOf("" + value("SELECT " + upper + "_ID FROM C_" + upper + " WHERE " + upper + "_NM = '" + name + "'"));
		assertEquals(name + "user", rows(admin.call("user.C" + kind + "GetAction", upper + "_ID", "" + id), "RESULT")[0].get("LOGIN_ID"));
		assertEquals(1, rows(admin.call("user.C" + kind + "ListGetAction", "KEYWORD", name), "RESULT").length);
		// Removal fails while the user registered above is still a member.
		assertEquals(inUse, admin.fault("admin.user.C" + kind + "RemoveAction", upper + "_ID", id));
		// The modify call sends no USER_ID column, and the next line shows that the membership is
		// gone afterwards; that is what lets the later remove succeed.
		admin.call("admin.user.C" + kind + "ModifyAction", upper + "_ID", id, upper + "_NM", name + "2");
		assertNull(value("SELECT USER_ID FROM C_USER_GROUP_ROLE WHERE USER_ID = " + user));
		assertEquals(name + "2", value("SELECT " + upper + "_NM FROM C_" + upper + " WHERE " + upper + "_ID = " + id));
		admin.call("admin.user.C" + kind + "RemoveAction", upper + "_ID", id);
		assertNull(value("SELECT " + upper + "_ID FROM C_" + upper + " WHERE " + upper + "_ID = " + id));
	}

	@Test
	public void groupIsRegisteredGotListedModifiedAndRemoved() throws Exception {
		registerGetListModifyAndRemove("Group", "Role", "그룹에 속한 사용자가 있어 삭제할 수 없습니다.");
	}

	@Test
	public void roleIsRegisteredGotListedModifiedAndRemoved() throws Exception {
		registerGetListModifyAndRemove("Role", "Group", "역할을 가진 사용자가 있어 삭제할 수 없습니다.");
	}

	@Test
	public void memberOfOneGroupCannotModifyAnother() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		String own = create("GROUP", "t4own"), r = create("ROLE", "t4ownrole");
		Integer other = Integer.valueOf(create("GROUP", "t4other"));
		// The member belongs only to group own (paired with role r), so the other group is not
		// theirs to modify.
		register(admin, "t4member", "GROUP_ID", col(own), "ROLE_ID", col(r));
		SoapClient member = SoapClient.login("t4member", "t4memberpw");
		assertEquals("그룹을 만든 사용자만 수정할 수 있습니다.", member.fault("admin.user.CGroupModifyAction", "GROUP_ID", other, "GROUP_NM", "x"));
		String second = create("GROUP", "t4second");
		// GROUP_ID[i] pairs with ROLE_ID[i], so this user is in both own and second, each with
		// role r.
		register(admin, "t4member2", "GROUP_ID", col(own, second), "ROLE_ID", col(r, r));
		// Being a member of second is enough for this rename to pass, unlike the refused call
		// above.
		SoapClient.login("t4member2", "t4member2pw").call("admin.user.CGroupModifyAction", "GROUP_ID", Integer.valueOf(second), "GROUP_NM", "t4second2");
		assertEquals("t4second2", value("SELECT GROUP_NM FROM C_GROUP WHERE GROUP_ID = " + second));
	}
}
