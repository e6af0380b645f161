/*
 * Logs a user in, makes one action call and reads target/logs/action_perf.log. Its last line must
 * carry the client address, user id, action class and a number of milliseconds.
 */
package com.ixdevia.common.server.user;

import static com.ixdevia.common.actions.auth.LoginRulesTest.login;
import static com.ixdevia.common.actions.auth.LoginRulesTest.user;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** PerfCheckActionHandler writes the time of each call to the action_perf log (target/logs). */
public class PerfCheckActionHandlerTest {

	@Test
	public void callAfterLoginIsTimed() throws Exception {
		String id = user("pc3user", null);
		SoapClient client = new SoapClient();
		login(client, "pc3user");
		client.call("auth.LoginInfoAction");
		List lines = Files.readAllLines(Paths.get("target/logs/action_perf.log"));
		// Takes the newest line as the one for the call above.
		String last = (String) lines.get(lines.size() - 1);
		assertTrue(last, last.matches(".*PerfCheckActionHandler=\\[127\\.0\\.0\\.1\\]\\[" + id
				+ "\\]\\[com\\.ixdevia\\.common\\.actions\\.auth\\.LoginInfoAction\\]\\[\\d+\\]"));
	}
}
