/*
 * Checks off-duty delegation actions by calling them through SOAP and reading C_OFF_DUTY_USER and
 * C_USER with SQL. One helper adds, modifies, finishes and cancels a delegation through a given
 * action on the absent user's own session, selecting each step with FN. The helper runs against
 * both the user action and the admin one. The last test shows the administrator's register and
 * modify actions managing one user's agent rows and the user's OFF_DUTY_YN flag.
 */
package com.ixdevia.common.actions.user;

import static com.ixdevia.common.SoapClient.rows;
import static com.ixdevia.common.SoapClient.value;
import static com.ixdevia.common.actions.user.UserActionTest.col;
import static com.ixdevia.common.actions.user.UserActionTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Off-duty delegation: the logged-in user's own, and the administrator's for a user. */
public class OffDutyActionTest {

	/**
	 * Fixed reason and date pairs come first, and the caller's pairs are appended. For example,
	 * delegation("FN", "add", "AGENT_USER_ID", x) gives ten values.
	 */
	private static Object[] delegation(Object... more) {
		ArrayList pairs = new ArrayList(Arrays.asList(new Object[]{"OFF_DUTY_REASON", "rest", "OFF_DUTY_START_DT", "20260101",
				"OFF_DUTY_EXPECT_DT", "20991231"}));
		pairs.addAll(Arrays.asList(more));
		return pairs.toArray();
	}

	/** Adds, modifies, finishes and cancels a delegation through the action, on the absent user's session. */
	private void addModifyFinishCancel(String action, String loginId) throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		String id = register(admin, loginId), agent1 = register(admin, loginId + "a1"), agent2 = register(admin, loginId + "a2");
		SoapClient me = SoapClient.login(loginId, loginId + "pw");
		// FN chooses the operation; the same action handles add, modify, finish and cancel.
		me.call(action, delegation("FN", "add", "AGENT_USER_ID", agent1));
		HashMap row = rows(me.call("user.COffDutyUserListByUserIdGetAction", "USER_ID", id), "RESULT")[0];
		assertEquals(loginId + "a1", row.get("AGENT_LOGIN_ID"));
		// Each later step targets the row that the add created, found through the listing by
		// OFF_DUTY_ID.
		String where = " FROM C_OFF_DUTY_USER WHERE OFF_DUTY_ID = " + row.get("OFF_DUTY_ID");
		me.call(action, delegation("FN", "modify", "OFF_DUTY_ID", "" + row.get("OFF_DUTY_ID"), "AGENT_USER_ID", agent2));
		// value returns the database's type, so it is turned into a String to compare with the id
		// from register.
		assertEquals(agent2, "" + value("SELECT AGENT_USER_ID" + where));
		me.call(action, "FN", "finish", "OFF_DUTY_ID", "" + row.get("OFF_DUTY_ID"));
		// Finishing keeps the row but marks it deleted and fills OFF_DUTY_DUE_DT.
		assertEquals("Y", value("SELECT DEL_YN" + where + " AND OFF_DUTY_DUE_DT IS NOT NULL"));
		me.call(action, "FN", "cancel", "OFF_DUTY_ID", "" + row.get("OFF_DUTY_ID"));
		// Cancelling removes the row altogether, so the lookup finds nothing.
		assertNull(value("SELECT DEL_YN" + where));
	}

	@Test
	public void userAddsModifiesFinishesAndCancelsOwnDelegation() throws Exception {
		addModifyFinishCancel("user.COffDutyUserRegistModifyAction", "t4off");
	}

	@Test
	public void adminActionAddsModifiesFinishesAndCancelsForTheLoggedInUser() throws Exception {
		addModifyFinishCancel("admin.user.COffDutyUserRegistModifyAction", "t4aoff");
	}

	/**
	 * Builds parallel one-row columns with one entry per agent, and every reason and date entry is
	 * "20991231". key names the user field: USER_ID for the register action, OFF_USER_ID for
	 * modify. For example, agents("OFF_USER_ID", id, a2, a2) gives AGENT_USER_ID {{a2, a2}} and
	 * OFF_DUTY_YN {{"Y", "Y"}}.
	 */
	private static Object[] agents(String key, String userId, String... agentIds) {
		String[] values = new String[agentIds.length], yes = new String[agentIds.length];
		Arrays.fill(values, "20991231");
		Arrays.fill(yes, "Y");
		return new Object[]{key, Integer.valueOf(userId), "AGENT_USER_ID", col(agentIds), "OFF_DUTY_YN", col(yes),
				"OFF_DUTY_REASON", col(values), "OFF_DUTY_START_DT", col(values), "OFF_DUTY_EXPECT_DT", col(values),
				"OFF_DUTY_DUE_DT", col(values)};
	}

	@Test
	public void administratorRegistersThenReplacesAndEndsAUsersAgents() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		String id = register(admin, "t4absent"), a1 = register(admin, "t4agent1"), a2 = register(admin, "t4agent2");
		String live = "SELECT LISTAGG(AGENT_USER_ID) FROM C_OFF_DUTY_USER WHERE DEL_YN = 'N' AND OFF_USER_ID = " + id;
		admin.call("admin.user.COffDutyUserRegistAction", agents("USER_ID", id, a1));
		// Registering agents turns the absent user's OFF_DUTY_YN flag on.
		assertEquals("Y", value("SELECT OFF_DUTY_YN FROM C_USER WHERE USER_ID = " + id));
		admin.call("admin.user.COffDutyUserModifyAction", agents("OFF_USER_ID", id, a2, a2));
		// LISTAGG has no separator here, so "a2" alone means one live row. a1 has been replaced,
		// and a2, listed twice, was kept once.
		assertEquals(a2, value(live));
		// A modify with no agent columns ends every live delegation and turns the user's flag back
		// to N.
		admin.call("admin.user.COffDutyUserModifyAction", "OFF_USER_ID", Integer.valueOf(id));
		assertNull(value(live));
		assertEquals("N", value("SELECT OFF_DUTY_YN FROM C_USER WHERE USER_ID = " + id));
	}
}
