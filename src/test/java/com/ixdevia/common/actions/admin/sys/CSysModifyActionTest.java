/*
 * Checks the two ways of saving system settings. admin.sys.CSysModifyAction takes each setting as
 * its own name and value pair, while admin.code.CSysModifyAction takes parallel FIELD_NAME and
 * FIELD_VALUE columns. settings() reads the rows back through common.QueryAction and renders those
 * whose name starts with a prefix as name=value pairs separated by spaces.
 */
package com.ixdevia.common.actions.admin.sys;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

import com.ixdevia.common.SoapClient;
import com.ixdevia.common.server.common.SysHandler;

/** System settings saved by name (admin.sys) or as lists (admin.code), read back through QueryAction. */
public class CSysModifyActionTest {

	private static String settings(SoapClient admin, String query, String prefix) throws Exception {
		String s = "";
		HashMap[] rows = SoapClient.rows(admin.call("common.QueryAction", "QUERY_KEY", query, "SELECT_YN", "Y"), "RESULT");
		for (int i = 0; i < rows.length; i++) {
			if (((String) rows[i].get("FIELD_NAME")).startsWith(prefix)) s += rows[i].get("FIELD_NAME") + "=" + rows[i].get("FIELD_VALUE") + " ";
		}
		return s.trim();
	}

	@Test
	public void eachFieldIsSavedByNameAndTheSettingsAreReloaded() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		// The SysHandler instance exists before the save, so the check below reads the new value
		// from an instance that was created earlier.
		SysHandler.getInstance();
		try {
			// An unknown setting name in the request does not fail the call; afterwards
			// DEFAULT_TARGET_DB_TYPE is the only setting under the DEFAULT prefix.
			assertEquals("1", admin.call("admin.sys.CSysModifyAction", "DEFAULT_TARGET_DB_TYPE", "MSSQL", "NO_SUCH_SETTING", "x").get("RESULT"));
			assertEquals("DEFAULT_TARGET_DB_TYPE=MSSQL", settings(admin, "common.CsysDAO.findAll", "DEFAULT"));
			assertEquals("MSSQL", SysHandler.getInstance().getDefaultTargetDB());
		} finally {
			// Restores ORACLE even when an assertion fails, since the setting outlives this test.
			admin.call("admin.sys.CSysModifyAction", "DEFAULT_TARGET_DB_TYPE", "ORACLE");
		}
	}

	@Test
	public void fieldListsAreSavedInPairsAndOnlyEditableSettingsAreListedAsSuch() throws Exception {
		// A prefix of up to eight digits, such as T12345678_, keeps these rows apart from existing
		// settings.
		String p = "T" + System.nanoTime() % 100000000 + "_";
		// A is editable and B is not; the list form updates both, but only A appears in
		// findEditableAll.
		SoapClient.sql("INSERT INTO C_SYS (FIELD_NAME, FIELD_VALUE, EDIT_YN) VALUES ('" + p + "A', '1', 'Y'), ('" + p + "B', '2', 'N')");
		SoapClient admin = SoapClient.login("admin", "admin1234");
		admin.call("admin.code.CSysModifyAction", "FIELD_NAME", new String[][]{{p + "A", p + "B"}}, "FIELD_VALUE", new String[][]{{"10", "20"}});
		assertEquals(p + "A=10 " + p + "B=20", settings(admin, "common.CsysDAO.findAll", p));
		assertEquals(p + "A=10", settings(admin, "common.CsysDAO.findEditableAll", p));
	}
}
