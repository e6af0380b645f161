/*
 * Adds C_ACCESS_CONF rows through QueryAction, reloads AccessHandler, logs in a user made by
 * LoginRulesTest, then makes calls and page requests and reads what was written to
 * C_ACCESS_REPORT. Each configuration change only takes effect after
 * AccessHandler.getInstance().reload(). The @After method deletes the tests' rows and reloads
 * again, so no configuration carries over to a later test. One test switches the log handler
 * setting and captures its output through java.util.logging instead of the table.
 */
package com.ixdevia.common.server.user;

import static com.ixdevia.common.actions.auth.LoginRulesTest.login;
import static com.ixdevia.common.actions.auth.LoginRulesTest.user;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;

import com.ixdevia.common.SoapClient;

/**
 * Access report: C_ACCESS_CONF (kept up through QueryAction) names the actions (AccessCheckActionHandler),
 * page URIs (AccessFilter) and MENU_ACT_IDs (MenuAccessFilter) whose use is recorded.
 */
public class AccessReportTest {
	/**
	 * The full class name of the action is the configured id for type ACTION.
	 */
	static final String ACTION = "com.ixdevia.common.actions.auth.LoginInfoAction";

	/** Adds a configuration row as the administrator: ACCESS_MENU_ACT_ID, ACCESS_TYPE, then more pairs. */
	static HashMap conf(String statement, String id, String type, Object... more) throws Exception {
		// Six fixed values plus the extra pairs; with two extra pairs (four values) the array
		// holds ten.
		Object[] pairs = new Object[6 + more.length];
		Object[] head = {"QUERY_KEY", "common.CaccessreportDAO." + statement, "ACCESS_MENU_ACT_ID", id, "ACCESS_TYPE", type};
		System.arraycopy(head, 0, pairs, 0, 6);
		System.arraycopy(more, 0, pairs, 6, more.length);
		// Logs in as administrator again on every call; the result is the action's reply map.
		return SoapClient.login("admin", "admin1234").call("common.QueryAction", pairs);
	}

	static String reported(String userId) throws Exception {
		// Joins each report row as "id:PKG_ID:DISPLAY_NM:BIZ_ID:FILE_NM" in ACCESS_ID order. Null
		// columns come out empty, which gives the "::" runs in the expected strings.
		return SoapClient.value("SELECT LISTAGG(ACCESS_MENU_ACT_ID || ':' || PKG_ID || ':' || DISPLAY_NM || ':' || BIZ_ID || ':' || FILE_NM, ',')"
				+ " WITHIN GROUP (ORDER BY ACCESS_ID) FROM C_ACCESS_REPORT WHERE USER_ID = " + userId);
	}

	static String day(int offset) {
		// Today plus offset days as yyyyMMdd in the default time zone; the L keeps the millisecond
		// product in long.
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}

	@After
	public void dropConfig() throws Exception {
		SoapClient.resetConfig();
		// Deletes every configuration id the tests use (those containing ar3, plus ACTION) before
		// reloading the handler.
		SoapClient.sql("DELETE FROM C_ACCESS_CONF WHERE ACCESS_MENU_ACT_ID LIKE '%ar3%' OR ACCESS_MENU_ACT_ID = '" + ACTION + "'");
		AccessHandler.getInstance().reload();
	}

	@Test
	public void configuredActionPageAndMenuAreRecorded() throws Exception {
		String id = user("ar3user", null);
		conf("insertConfig", ACTION, "ACTION", "PKG_ID", "1", "DISPLAY_NM", "info");
		conf("insertConfig", "/ar3.jsp", "JSP", "PKG_ID", "2", "DISPLAY_NM", "page");
		// A menu id is configured with type JSP and a parent; the parent is copied into its report
		// row, as checked below.
		conf("insertConfig", "AR3M", "JSP", "PKG_ID", "3", "DISPLAY_NM", "menu", "ACCESS_PAR_MENU_ACT_ID", "DUMMY_ROOT");
		AccessHandler.getInstance().reload();
		SoapClient client = new SoapClient();
		login(client, "ar3user");
		client.call("auth.LoginInfoAction", "FILE_NM", "f.txt");
		client.get("/ar3.jsp");
		// The page itself is not configured, but its MENU_ACT_ID AR3M is, and BIZ_ID 7 from the
		// query string is recorded with it.
		client.get("/other.jsp?MENU_ACT_ID=AR3M&BIZ_ID=7");
		// AR3X has no configuration row, so nothing is recorded.
		client.get("/other.jsp?MENU_ACT_ID=AR3X");
		assertEquals(ACTION + ":1:info::f.txt,/ar3.jsp:2:page::,AR3M:3:menu:7:", reported(id));
		assertEquals("DUMMY_ROOT", SoapClient.value("SELECT ACCESS_PAR_MENU_ACT_ID FROM C_ACCESS_REPORT WHERE USER_ID = " + id + " AND PKG_ID = 3"));
	}

	@Test
	public void onlyActiveRowsInTheirPeriodAreRecorded() throws Exception {
		String id = user("ar3period", null);
		// The first period ended yesterday and the second spans today. The third row has USE_YN N,
		// so only the second is recorded.
		conf("insertConfig", "/ar3past.jsp", "JSP", "PKG_ID", "1", "PERIOD_YN", "Y", "START_TIME", day(-2) + "000000", "END_TIME", day(-1) + "235959");
		conf("insertConfig", "/ar3now.jsp", "JSP", "PKG_ID", "1", "PERIOD_YN", "Y", "START_TIME", day(-1) + "000000", "END_TIME", day(1) + "235959");
		conf("insertConfig", "/ar3unused.jsp", "JSP", "PKG_ID", "1", "USE_YN", "N");
		AccessHandler.getInstance().reload();
		SoapClient client = new SoapClient();
		login(client, "ar3period");
		client.get("/ar3past.jsp");
		client.get("/ar3now.jsp");
		client.get("/ar3unused.jsp");
		assertEquals("/ar3now.jsp:1:::", reported(id));
	}

	@Test
	public void fileLogHandlerWritesALogLineInstead() throws Exception {
		String id = user("ar3file", null);
		conf("insertConfig", "/ar3file.jsp", "JSP", "PKG_ID", "1", "DISPLAY_NM", "filed");
		AccessHandler.getInstance().reload();
		final List lines = new ArrayList();
		// Collects the messages logged under FileLogHandler's logger name so the test can read
		// what it wrote.
		Handler handler = new Handler() {
			public void publish(LogRecord record) { lines.add(record.getMessage()); }
			public void flush() { }
			public void close() { }
		};
		Logger logger = Logger.getLogger("com.ixdevia.common.server.user.impl.FileLogHandler");
		logger.addHandler(handler);
		try {
			SoapClient.config("common.access.LogHandler", "com.ixdevia.common.server.user.impl.FileLogHandler");
			SoapClient client = new SoapClient();
			login(client, "ar3file");
			client.get("/ar3file.jsp");
		} finally {
			// Removed in finally so the handler does not keep collecting after the test.
			logger.removeHandler(handler);
		}
		// The line holds the user id, client address, URI and display name, and the report table
		// stays empty.
		assertEquals("[" + id + " 127.0.0.1 /ar3file.jsp filed]", lines.toString());
		assertEquals(null, reported(id));
	}

	@Test
	public void configAndReportRowsAreKeptUpThroughQueryAction() throws Exception {
		conf("insertConfig", "/ar3kept.jsp", "JSP", "PKG_ID", "1");
		conf("updateConfig", "/ar3kept.jsp", "JSP", "PKG_ID", "4", "DISPLAY_NM", "kept", "USE_YN", "N");
		HashMap row = SoapClient.rows(conf("findByPrimaryKey", "/ar3kept.jsp", "JSP", "SELECT_YN", "Y"), "RESULT")[0];
		assertEquals("4:kept:N", row.get("PKG_ID") + ":" + row.get("DISPLAY_NM") + ":" + row.get("USE_YN"));
		// Counts every configuration row; the null id and type are sent as values for those pairs.
		int all = SoapClient.rows(conf("findConfigAll", null, null, "SELECT_YN", "Y"), "RESULT").length;
		assertEquals("1", conf("deleteConfig", "/ar3kept.jsp", "JSP").get("RESULT"));
		assertEquals(all - 1, SoapClient.rows(conf("findConfigAll", null, null, "SELECT_YN", "Y"), "RESULT").length);
		// Report rows are not created through the action here, so one is inserted directly to test
		// update and delete.
		SoapClient.sql("INSERT INTO C_ACCESS_REPORT (ACCESS_ID, USER_ID, ACCESS_MENU_ACT_ID) VALUES (C_ACCESS_REPORT_SEQ.NEXTVAL, 0, 'ar3row')");
		String accessId = SoapClient.value("SELECT ACCESS_ID FROM C_ACCESS_REPORT WHERE ACCESS_MENU_ACT_ID = 'ar3row'");
		conf("update", null, null, "ACCESS_ID", accessId, "ACCESS_INTERVAL_TIME", "9");
		assertEquals("9", SoapClient.value("SELECT ACCESS_INTERVAL_TIME FROM C_ACCESS_REPORT WHERE ACCESS_ID = " + accessId));
		assertEquals("1", conf("delete", null, null, "ACCESS_ID", accessId).get("RESULT"));
	}
}
