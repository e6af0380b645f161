/*
 * Checks agent login. A user recorded in C_OFF_DUTY_USER as the agent of an absent user logs in
 * normally and receives the absent users in OFF_DUTY_LIST_BY_AGENT. The agent can then switch the
 * same client session to one of them through auth.AgentLoginAction without a password. Users come
 * from LoginRulesTest.user and log in through its login helper, so one SoapClient carries the
 * session from the normal login to the agent login.
 */
package com.ixdevia.common.actions.auth;

import static com.ixdevia.common.actions.auth.LoginRulesTest.login;
import static com.ixdevia.common.actions.auth.LoginRulesTest.loginInfo;
import static com.ixdevia.common.actions.auth.LoginRulesTest.user;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Agent login: the agent of absent users (C_OFF_DUTY_USER) logs in as one of them without password. */
public class AgentLoginActionTest {

	/**
	 * Inserts an absence row; delYn Y marks an ended absence, which the list at login leaves out.
	 * The ids are spliced into the SQL.
	 */
	static void offDuty(String absentId, String agentId, String delYn) throws Exception {
		SoapClient.sql("INSERT INTO C_OFF_DUTY_USER (OFF_DUTY_ID, OFF_USER_ID, AGENT_USER_ID, OFF_DUTY_REASON, DEL_YN) VALUES"
				+ " (C_OFF_DUTY_USER_SEQ.NEXTVAL, " + absentId + ", " + agentId + ", 'trip', '" + delYn + "')");
	}

	@Test
	public void agentLogsInAsTheAbsentUser() throws Exception {
		String absent = user("al3absent", null);
		String agent = user("al3agent", null);
		offDuty(absent, agent, "N");
		// A second, ended absence for the same agent must not be listed, which is why exactly one
		// entry is expected.
		offDuty(user("al3ended", null), agent, "Y");
		SoapClient client = new SoapClient();
		Object[] list = (Object[]) login(client, "al3agent").get("OFF_DUTY_LIST_BY_AGENT");
		assertEquals(1, list.length);
		assertEquals(absent, ((HashMap) list[0]).get("USER_ID").toString());
		HashMap info = SoapClient.rows(client.call("auth.AgentLoginAction", "LOGIN_ID", "al3absent"), "USER-INFO")[0];
		assertEquals(absent, info.get("USER_ID").toString());
		assertEquals("Y", info.get("AGENT_LOGIN_YN"));
		assertEquals("al3absent", loginInfo(client).get("LOGIN_ID"));
		// Exactly one access-log row is written under the absent user's id.
		assertEquals("1", SoapClient.value("SELECT COUNT(*) FROM C_ACCESS_LOG WHERE USER_ID = " + absent));
	}

	@Test
	public void withoutAnOriginalLoginItIsRefused() throws Exception {
		user("al3nobody", null);
		// Agent login without a prior login on the client is refused, and so is agent login after
		// logging in as a user who is nobody's agent.
		assertEquals("INVALID_USER", new SoapClient().fault("auth.AgentLoginAction", "LOGIN_ID", "al3nobody"));
		SoapClient noAbsentUsers = new SoapClient();
		login(noAbsentUsers, "al3nobody");
		assertEquals("INVALID_USER", noAbsentUsers.fault("auth.AgentLoginAction", "LOGIN_ID", "al3nobody"));
	}

	@Test
	public void agentCannotLogInAsAUserWhoDidNotDelegate() throws Exception {
		String agent = user("al3deleg", null);
		offDuty(user("al3gone", null), agent, "N");
		user("al3stranger", null);
		SoapClient client = new SoapClient();
		login(client, "al3deleg");
		// A user who delegated to nobody is refused, and the session stays the agent's own.
		assertEquals("INVALID_USER", client.fault("auth.AgentLoginAction", "LOGIN_ID", "al3stranger"));
		assertEquals("al3deleg", loginInfo(client).get("LOGIN_ID"));
	}

	@Test
	public void absentUserIsOffDutyAtOwnLogin() throws Exception {
		String absent = user("al3off", null);
		offDuty(absent, user("al3deputy", null), "N");
		// OFF_DUTY_YN is Y when the absent user logs in personally and N for the agent.
		assertEquals("Y", login(new SoapClient(), "al3off").get("OFF_DUTY_YN"));
		assertEquals("N", login(new SoapClient(), "al3deputy").get("OFF_DUTY_YN"));
	}
}
