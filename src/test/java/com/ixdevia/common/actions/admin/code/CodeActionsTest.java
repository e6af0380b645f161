/*
 * Tests the code actions inside a code group created fresh before each test, so codes from one
 * test never appear in another's lists. Codes are registered with paired LANG_CD and DISPLAY_NM
 * columns, one name per language, and read back through the get and list actions. Two tests also
 * read CodeHandler, the code cache, directly, calling reload() before each read so that it
 * reflects the latest change.
 */
package com.ixdevia.common.actions.admin.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

import com.ixdevia.common.SoapClient;
import com.ixdevia.common.server.common.CodeHandler;

/** Codes of a code group: register, read, modify, save one, remove; the code cache. */
public class CodeActionsTest {
	private SoapClient admin;
	private String grp;

	@Before
	public void groupOfCodes() throws Exception {
		admin = SoapClient.login("admin", "admin1234");
		// "T" plus up to eight digits of nanoTime; for example, 123456789012 gives "T56789012".
		// Codes in the group are then named grp + "1", grp + "2".
		grp = "T" + System.nanoTime() % 100000000;
		// The group is inserted through the generic QueryAction, naming its DAO statement by
		// QUERY_KEY.
		admin.call("common.QueryAction", "QUERY_KEY", "common.CcdgrpDAO.insert", "CD_GRP_ID", grp, "CD_GRP_NM", "test");
	}

	private void register(String cd, String ko, String en) throws Exception {
		// Registration returns RESULT "1"; the two columns pair by index, one name per language.
		assertEquals("1", admin.call("admin.code.CCDRegistAction", "CD_ID", cd, "CD_GRP_ID", grp,
				"LANG_CD", new String[][]{{"ko-KR", "en-US"}}, "DISPLAY_NM", new String[][]{{ko, en}}).get("RESULT"));
	}

	private String names(String cd) throws Exception {
		String s = "";
		HashMap[] rows = SoapClient.rows(admin.call("code.CCdNmListByCdIdGetAction", "CD_ID", cd), "RESULT");
		// Joins "LANG=NAME" pairs with spaces and trims the trailing one; the order is the
		// action's, which the tests expect as en-US before ko-KR.
		for (int i = 0; i < rows.length; i++) s += rows[i].get("LANG_CD") + "=" + rows[i].get("DISPLAY_NM") + " ";
		return s.trim();
	}

	@Test
	public void registeredCodesAreReadInOrderAndAnExistingCodeIsRefused() throws Exception {
		register(grp + "1", "가", "A");
		register(grp + "2", "나", "B");
		// Registering an existing CD_ID is refused with a fault naming the code.
		assertEquals("코드 " + grp + "1가 이미 있습니다.", admin.fault("admin.code.CCDRegistAction", "CD_ID", grp + "1",
				"CD_GRP_ID", grp, "LANG_CD", new String[][]{{"ko-KR"}}, "DISPLAY_NM", new String[][]{{"x"}}));
		HashMap[] list = SoapClient.rows(admin.call("code.CCDListByGrpIdGetAction", "CD_GRP_ID", grp), "RESULT");
		// Four rows for two codes with two languages each; the last row is expected to be the
		// second code with DISPLAY_ORDER 2.
		assertEquals(4, list.length);
		assertEquals(grp + "2", list[3].get("CD_ID"));
		assertEquals("2", list[3].get("DISPLAY_ORDER").toString());
		// SESS_LANG_TYPE picks the language of DISPLAY_NM: en-US gives "B".
		HashMap code = SoapClient.rows(admin.call("code.CCdGetAction", "CD_ID", grp + "2", "SESS_LANG_TYPE", "en-US"), "RESULT")[0];
		assertEquals("B", code.get("DISPLAY_NM"));
		assertEquals("en-US=A ko-KR=가", names(grp + "1"));
		assertEquals("test", SoapClient.rows(admin.call("code.CCdGrpGetAction", "CD_GRP_ID", grp), "RESULT")[0].get("CD_GRP_NM"));
		HashMap[] grps = SoapClient.rows(admin.call("code.CCdGrpListGetAction"), "RESULT");
		assertEquals("2000", grps[0].get("CD_GRP_ID"));
	}

	@Test
	public void modifyReplacesTheNamesAndRemoveHidesTheCodeFromListAndCache() throws Exception {
		register(grp + "1", "가", "A");
		// Modify replaces all names: after it only the ko-KR name remains and en-US "A" is gone.
		admin.call("admin.code.CCDModifyAction", "CD_ID", grp + "1", "CD_ETC", "e",
				"LANG_CD", new String[][]{{"ko-KR"}}, "DISPLAY_NM", new String[][]{{"가2"}});
		assertEquals("ko-KR=가2", names(grp + "1"));
		CodeHandler.getInstance().reload();
		assertEquals("가2", CodeHandler.getInstance().getCodeValue(grp, grp + "1", "ko-KR"));
		assertEquals("e", CodeHandler.getInstance().getEtc(grp + "1"));
		// Remove returns "1"; the code then disappears from the group list and, after a reload,
		// from the cache.
		assertEquals("1", admin.call("admin.code.CCDRemoveAction", "CD_ID", grp + "1").get("RESULT"));
		assertEquals(0, SoapClient.rows(admin.call("code.CCDListByGrpIdGetAction", "CD_GRP_ID", grp), "RESULT").length);
		CodeHandler.getInstance().reload();
		assertNull(CodeHandler.getInstance().getCodeValue(grp, grp + "1", "ko-KR"));
	}

	@Test
	public void oneSaveUpdatesOrAddsTheNameAndInsertsANewCode() throws Exception {
		register(grp + "1", "가", "A");
		// With fn "update", one-save updates an existing language's name and adds a missing
		// language (ja-JP).
		admin.call("admin.code.CCDOneSaveAction", "fn", "update", "CD_ID", grp + "1", "LANG_CD", "ko-KR", "DISPLAY_NM", "가3");
		admin.call("admin.code.CCDOneSaveAction", "fn", "update", "CD_ID", grp + "1", "LANG_CD", "ja-JP", "DISPLAY_NM", "ア");
		assertEquals("en-US=A ja-JP=ア ko-KR=가3", names(grp + "1"));
		// Without fn, one-save inserts a new code with the given order and name.
		admin.call("admin.code.CCDOneSaveAction", "CD_ID", grp + "2", "CD_GRP_ID", grp, "DISPLAY_ORDER", "9", "LANG_CD", "ko-KR", "DISPLAY_NM", "다");
		HashMap code = SoapClient.rows(admin.call("code.CCdGetAction", "CD_ID", grp + "2"), "RESULT")[0];
		assertEquals("9 다", code.get("DISPLAY_ORDER") + " " + code.get("DISPLAY_NM"));
	}
}
