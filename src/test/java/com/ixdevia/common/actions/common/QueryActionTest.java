/*
 * Drives common.QueryAction over SOAP as the administrator, passing the query key, a CcdgrpDAO
 * statement name and column/value pairs for code groups. The first test shows that a delete is
 * refused while a group's EDIT_YN is N. Once an update sets EDIT_YN to Y, the same delete
 * succeeds. The second test shows that a database error reaches the caller inside the action's
 * fault text.
 */
package com.ixdevia.common.actions.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** The generic query action on code groups: reads, updates, the guard on system groups. */
public class QueryActionTest {
	private static final String KEY = "QUERY_KEY";

	@Test
	public void systemGroupsAreNotDeletedOthersAre() throws Exception {
		SoapClient admin = SoapClient.login("admin", "admin1234");
		// Keeps the group id short and unlikely to repeat between runs, e.g. nanoTime 123456789012
		// gives "Q56789012".
		String grp = "Q" + System.nanoTime() % 100000000;
		admin.call("common.QueryAction", KEY, "common.CcdgrpDAO.insert", "CD_GRP_ID", grp, "CD_GRP_NM", "q", "EDIT_YN", "N");
		assertEquals("처리할 수 없습니다.[ !! System Code !!]", admin.fault("common.QueryAction", KEY, "common.CcdgrpDAO.delete", "CD_GRP_ID", "4600"));
		// The group was inserted with EDIT_YN N, so it is guarded like group 4600; SESS_LANG_TYPE
		// en-US picks the English wording.
		assertEquals("The request cannot be processed.[ !! System Code !!]", admin.fault("common.QueryAction", KEY, "common.CcdgrpDAO.delete",
				"CD_GRP_ID", grp, "SESS_LANG_TYPE", "en-US"));
		assertEquals("1", admin.call("common.QueryAction", KEY, "common.CcdgrpDAO.update", "CD_GRP_ID", grp, "CD_GRP_NM", "q2", "EDIT_YN", "Y").get("RESULT"));
		assertEquals("q2", SoapClient.rows(admin.call("common.QueryAction", KEY, "common.CcdgrpDAO.findByPrimaryKey", "SELECT_YN", "Y",
				"CD_GRP_ID", grp), "RESULT")[0].get("CD_GRP_NM"));
		// The update above set EDIT_YN to Y, which is why this delete now returns 1.
		assertEquals("1", admin.call("common.QueryAction", KEY, "common.CcdgrpDAO.delete", "CD_GRP_ID", grp).get("RESULT"));
	}

	@Test
	public void aFailingUpdateIsReportedWithTheDatabaseMessage() throws Exception {
		String message = SoapClient.login("admin", "admin1234").fault("common.QueryAction", KEY, "common.CcdgrpDAO.update",
				"CD_GRP_ID", "2000", "CD_GRP_NM", "x", "EDIT_YN", "YES");
		// "YES" does not fit the EDIT_YN column, so the database's own message follows the
		// action's prefix.
		assertTrue(message, message.startsWith("처리할 수 없습니다.[Value too long for column \"EDIT_YN"));
	}
}
