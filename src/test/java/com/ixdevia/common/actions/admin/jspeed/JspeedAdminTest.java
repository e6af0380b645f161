/*
 * Exercises the admin actions that read and change the JDBC and log settings and report the server
 * info. info() reads the first RESULT row of a get action. modify() sends values in the order of
 * KEYS and leaves out nulls. The two modify tests save the old settings first and, in finally,
 * restore them and delete the settings file the action wrote into jspeed.home, so later tests run
 * on the original configuration. stored() reads that file to check that a change was written.
 */
package com.ixdevia.common.actions.admin.jspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** JDBC and log settings of the jspeed stand-in, and the server info. */
public class JspeedAdminTest {
	/**
	 * Positional order for modify(): values[i] is sent as KEYS[i].
	 */
	private static final String[] KEYS = {"LOGGING_TYPE", "LOG_LEVEL", "LOG_LOCATION", "LOG_SIZE", "DESCRIPTION"};

	private static HashMap info(SoapClient client, String action, String name) throws Exception {
		return SoapClient.rows(client.call("admin.jspeed." + action, "SERVICE_NAME", name), "RESULT")[0];
	}

	private static String stored(String service) throws Exception {
		// The file is named after the settings kind, "jdbc" or "log", inside the jspeed.home
		// directory that SoapClient sets.
		return new String(Files.readAllBytes(new File(System.getProperty("jspeed.home"), service + ".properties").toPath()), "UTF-8");
	}

	/** Modifies the element with the values, ordered as KEYS. */
	private static void modify(SoapClient client, String action, String name, Object... values) throws Exception {
		// The map is built by hand so that null values can be left out instead of sent as null
		// entries.
		HashMap in = new HashMap();
		in.put("Action###", "admin.jspeed." + action);
		in.put("SERVICE_NAME", name);
		for (int i = 0; i < values.length; i++) {
			// For example, values ("FILE", "DEBUG", "target/logs/jdbc-test", null, "jdbc test")
			// send no LOG_SIZE.
			if (values[i] != null) in.put(KEYS[i], values[i]);
		}
		assertEquals("1", client.call(in, new Object[0]).get("RESULT"));
	}

	/** Puts the old settings back and removes the stored file. */
	private static void restore(SoapClient client, String action, String service, String name, HashMap old) throws Exception {
		// Old values that are null are skipped by modify(), so those keys are not sent.
		modify(client, action, name, old.get("LOGGING_TYPE"), old.get("LOG_LEVEL"), old.get("LOG_LOCATION"), old.get("LOG_SIZE"), old.get("DESCRIPTION"));
		new File(System.getProperty("jspeed.home"), service + ".properties").delete();
	}

	@Test
	public void jdbcListAndInfoShowTheConfiguredConnection() throws Exception {
		SoapClient client = SoapClient.login("admin", "admin1234");
		HashMap row = SoapClient.rows(client.call("admin.jspeed.JDBCListGetAction"), "RESULT")[0];
		// The first JDBC entry is expected to be the h2 service "common" bound as jdbc/common.
		assertEquals("common", row.get("SERVICE_NAME"));
		assertEquals("h2", row.get("CONNECTION_TYPE"));
		HashMap info = info(client, "JDBCInfoGetAction", "common");
		assertEquals("h2", info.get("CONNECTION_TYPE"));
		assertEquals("jdbc/common", info.get("JNDI_NAME"));
		assertEquals(row.get("LOGGING_TYPE"), info.get("LOGGING_TYPE"));
	}

	@Test
	public void jdbcModifyRedeploysStoresAndTheDatabaseKeepsAnswering() throws Exception {
		SoapClient client = SoapClient.login("admin", "admin1234");
		HashMap old = info(client, "JDBCInfoGetAction", "common");
		try {
			// LOG_SIZE is null and is not sent.
			modify(client, "JDBCModifyAction", "common", "FILE", "DEBUG", "target/logs/jdbc-test", null, "jdbc test");
			HashMap info = info(client, "JDBCInfoGetAction", "common");
			assertEquals("FILE", info.get("LOGGING_TYPE"));
			assertEquals("DEBUG", info.get("LOG_LEVEL"));
			assertEquals("target/logs/jdbc-test", info.get("LOG_LOCATION"));
			assertEquals("jdbc test", info.get("DESCRIPTION"));
			assertTrue(stored("jdbc").contains("common.log-level=DEBUG"));
			// A new login after the modify, and the LoginInfoAction call that follows, check that
			// the database still answers.
			client = SoapClient.login("admin", "admin1234");
			assertEquals("admin", SoapClient.rows(client.call("auth.LoginInfoAction"), "RESULT")[0].get("LOGIN_ID"));
		} finally {
			// client may be the second session by now; restore works with whichever session is
			// current.
			restore(client, "JDBCModifyAction", "jdbc", "common", old);
		}
	}

	@Test
	public void logModifyTakesEffectForTheNextLinesAndIsStored() throws Exception {
		SoapClient client = SoapClient.login("admin", "admin1234");
		HashMap row = SoapClient.rows(client.call("admin.jspeed.LogListGetAction"), "RESULT")[0];
		assertEquals("action_perf", row.get("SERVICE_NAME"));
		HashMap old = info(client, "LogInfoGetAction", "action_perf");
		// A temporary directory is used as LOG_LOCATION so the test can look for action_perf.log
		// in it.
		File dir = Files.createTempDirectory("logtest").toFile();
		File log = new File(dir, "action_perf.log");
		try {
			// LOG_SIZE "not a number" is sent; the info then shows 1024, so an unparsable size
			// ends up as 1024.
			modify(client, "LogModifyAction", "action_perf", "2", "8", dir.getPath(), "not a number", "quiet");
			HashMap info = info(client, "LogInfoGetAction", "action_perf");
			assertEquals("8", info.get("LOG_LEVEL"));
			assertEquals("1024", info.get("LOG_SIZE"));
			assertEquals("quiet", info.get("DESCRIPTION"));
			assertTrue(stored("log").contains("action_perf.level=8"));
			// At level 8 nothing has been written to the file yet.
			assertFalse(log.exists());
			// Level 128 with size 64; the list call that follows is expected to be logged, and the
			// list shows FILE and ALL for the new values.
			modify(client, "LogModifyAction", "action_perf", "2", "128", dir.getPath(), "64", "");
			row = SoapClient.rows(client.call("admin.jspeed.LogListGetAction"), "RESULT")[0];
			assertEquals("FILE", row.get("LOGGING_TYPE_NM"));
			assertEquals("ALL", row.get("LOG_LEVEL_NM"));
			assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("LogListGetAction"));
		} finally {
			restore(client, "LogModifyAction", "log", "action_perf", old);
		}
	}

	@Test
	public void serverInfoIsTheRunningServers() throws Exception {
		HashMap info = SoapClient.rows(SoapClient.login("admin", "admin1234").call("admin.jspeed.ServerSetInfoGetAction"), "RESULT")[0];
		assertEquals(SoapClient.getEndpoint().substring(SoapClient.getEndpoint().lastIndexOf(':') + 1), info.get("SERVER_PORT"));
		assertEquals("127.0.0.1", info.get("SERVER_IP_ADDRESS"));
		assertEquals(System.getProperty("os.name"), info.get("OS_NAME"));
		assertEquals(System.getProperty("java.vm.version"), info.get("JVM"));
		assertEquals("ixdevia common", info.get("WEB_APP_NAME"));
		assertTrue(((String) info.get("SERVER_INFO")).startsWith("jetty/"));
	}
}
