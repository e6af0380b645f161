/*
 * Drives the business administration actions over an admin SOAP session and checks them through
 * the resources list actions and direct SQL on C_BIZ. regist() registers one business whose parent
 * and package columns are parallel, then reads its id back by name. list() calls a resources read
 * action and returns its RESULT rows. The tests cover the register, list, modify and remove cycle,
 * the refusals of register, and the Excel import that builds a tree from name and parent-name
 * pairs, using t7 prefixes so keyword searches aim at these rows.
 */
package com.ixdevia.common.actions.admin.resources;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Businesses: register, modify, remove, Excel import and the business lists. */
public class BizActionTest {
	private SoapClient admin;

	@Before
	public void login() throws Exception {
		admin = SoapClient.login("admin", "admin1234");
	}

	private String regist(String name, String[] parents, String[] pkgs) throws Exception {
		// parents[i] pairs with pkgs[i]; a single empty HDW_ID entry links no hardware.
		admin.call("admin.resources.CBizRegistAction", "BIZ_NM", name, "BIZ_DESC", "d", "DEP_ID", "1",
				"PAR_BIZ_ID", new String[][]{parents}, "PKG_ID", new String[][]{pkgs}, "HDW_ID", new String[][]{{""}});
		// MAX picks the newest id if the name already exists from an earlier run. The name is
		// spliced into the SQL, so it must not contain a quote.
		return SoapClient.value("SELECT MAX(BIZ_ID) FROM C_BIZ WHERE BIZ_NM = '" + name + "'");
	}

	private HashMap[] list(String action, Object... pairs) throws Exception {
		return SoapClient.rows(admin.call("resources." + action, pairs), "RESULT");
	}

	@Test
	public void registeredBusinessesAreListedModifiedAndRemoved() throws Exception {
		SoapClient.sql("INSERT INTO C_HDW_INFO (HDW_ID, HDW_NM) VALUES (C_HDW_INFO_SEQ.NEXTVAL, 't7a biz hw')");
		String hdw = SoapClient.value("SELECT HDW_ID FROM C_HDW_INFO WHERE HDW_NM = 't7a biz hw'");
		// An empty parent entry makes a top-level business, which the list below shows with
		// PAR_BIZ_ID 0.
		admin.call("admin.resources.CBizRegistAction", "BIZ_NM", "t7a 영업", "BIZ_DESC", "sales", "DEP_ID", "1",
				"PAR_BIZ_ID", new String[][]{{""}}, "PKG_ID", new String[][]{{"3"}}, "HDW_ID", new String[][]{{hdw}});
		String top = SoapClient.value("SELECT BIZ_ID FROM C_BIZ WHERE BIZ_NM = 't7a 영업'");
		String child = regist("t7a 견적", new String[]{top}, new String[]{"3"});

		// Both businesses match the keyword: the top one first, with parent 0 and the title of
		// department 1, then the child with its parent's name.
		HashMap[] rows = list("CBizListGetAction", "KEYWORD", "t7a ");
		assertEquals(2, rows.length);
		assertEquals("0", rows[0].get("PAR_BIZ_ID").toString());
		assertEquals("기본 조직", rows[0].get("DEP_TITLE"));
		assertEquals("t7a 영업", rows[1].get("PAR_BIZ_NM"));
		assertEquals("t7a 견적", list("CBizGetAction", "BIZ_ID", child)[0].get("BIZ_NM"));
		assertEquals(top, list("CBizListByHdwGetAction", "HDW_ID", hdw)[0].get("BIZ_ID").toString());

		// The child moves to the top level and department 0 and is linked to the same hardware, so
		// that hardware now lists two businesses.
		admin.call("admin.resources.CBizModifyAction", "BIZ_ID", child, "BIZ_NM", "t7a 견적2", "BIZ_DESC", "moved",
				"PAR_BIZ_ID", new String[][]{{""}}, "DEP_ID", "0", "HDW_ID", new String[][]{{hdw}});
		HashMap got = list("CBizGetAction", "BIZ_ID", child)[0];
		assertEquals("t7a 견적2 0 0", got.get("BIZ_NM") + " " + got.get("PAR_BIZ_ID") + " " + got.get("DEP_ID"));
		assertEquals(2, list("CBizListByHdwGetAction", "HDW_ID", hdw).length);
		// A modify with an empty name faults, and the hardware count staying at 2 shows that the
		// failed call changed no mapping.
		admin.fault("admin.resources.CBizModifyAction", "BIZ_ID", child, "BIZ_NM", "", "BIZ_DESC", "x",
				"PAR_BIZ_ID", new String[][]{{""}}, "DEP_ID", "0", "HDW_ID", new String[][]{{""}});
		assertEquals(2, list("CBizListByHdwGetAction", "HDW_ID", hdw).length);

		// Removal is soft: the keyword list drops the child, but the condition list still finds it
		// with DEL_YN Y and not with N.
		admin.call("admin.resources.CBizRemoveAction", "BIZ_ID", child);
		assertEquals(1, list("CBizListGetAction", "KEYWORD", "t7a ").length);
		assertEquals(child, list("CBizOnlyListByConditionGetAction", "KEYWORD", "t7a 견적2", "DEL_YN", "Y")[0].get("BIZ_ID").toString());
		assertEquals(0, list("CBizOnlyListByConditionGetAction", "KEYWORD", "t7a 견적2", "DEL_YN", "N").length);
	}

	@Test
	public void registerRefusesSameNameTwicePackageAndParentMappedTwice() throws Exception {
		String a = regist("t7 부모A", new String[]{""}, new String[]{"3"});
		String b = regist("t7 부모B", new String[]{""}, new String[]{"3"});
		regist("t7 자식", new String[]{a}, new String[]{"3"});
		// Registering t7 자식 a second time is refused by its name.
		assertEquals("같은 이름의 업무가 있습니다.", admin.fault("admin.resources.CBizRegistAction", "BIZ_NM", "t7 자식",
				"PAR_BIZ_ID", new String[][]{{a}}, "PKG_ID", new String[][]{{"3"}}));
		// Two parents mapped with the same package 3 are refused as bad input. The same parents
		// with packages 3 and 5 are accepted and give two rows from CBizGetAction.
		assertEquals("입력값이 올바르지 않습니다.", admin.fault("admin.resources.CBizRegistAction", "BIZ_NM", "t7 둘",
				"PAR_BIZ_ID", new String[][]{{a, b}}, "PKG_ID", new String[][]{{"3", "3"}}));
		String two = regist("t7 둘", new String[]{a, b}, new String[]{"3", "5"});
		assertEquals(2, list("CBizGetAction", "BIZ_ID", two).length);
		// A business mapped under two parents cannot be used as a parent, and the message names
		// it.
		assertEquals("상위 업무 t7 둘가 여러 곳에 매핑되어 있습니다.", admin.fault("admin.resources.CBizRegistAction",
				"BIZ_NM", "t7 손자", "PAR_BIZ_ID", new String[][]{{two}}, "PKG_ID", new String[][]{{"3"}}));
	}

	/**
	 * Sends an Excel import in which each name also serves as its description, expects a fault and
	 * returns its message.
	 */
	private String fault(String[] names, String[] parents) throws Exception {
		return admin.fault("admin.resources.CBizExcelImport", "BIZ_NM", new String[][]{names},
				"PAR_BIZ_ID", new String[][]{parents}, "BIZ_DESC", new String[][]{names});
	}

	@Test
	public void excelImportBuildsTheTreeInPackage3AndDepartment0() throws Exception {
		// In the import, parents are given by business name: t7 총무 names t7 회계, which is part of
		// the same upload.
		HashMap out = admin.call("admin.resources.CBizExcelImport", "BIZ_NM", new String[][]{{"t7 회계", "t7 총무"}},
				"PAR_BIZ_ID", new String[][]{{"", "t7 회계"}}, "BIZ_DESC", new String[][]{{"acc", "ga"}});
		assertEquals("업무와 상위 업무가 같습니다.", out.get("RESULT"));
		HashMap[] rows = list("CBizListGetAction", "KEYWORD", "t7 총무");
		assertEquals(SoapClient.value("SELECT BIZ_ID FROM C_BIZ WHERE BIZ_NM = 't7 회계'"), rows[0].get("PAR_BIZ_ID").toString());
		// The import request carries no package or department, yet imported rows come out with
		// package 3 and department 0 and keep their description.
		assertEquals("3 0 ga", rows[0].get("PKG_ID") + " " + rows[0].get("DEP_ID") + " " + rows[0].get("BIZ_DESC"));
	}

	@Test
	public void excelImportRefusesEmptyDuplicateUnknownAndSelfParentRollingBack() throws Exception {
		// Each case fails with its own message: an empty upload, a name given twice, a parent
		// found nowhere, and a business that is its own parent.
		assertEquals("업로드한 업무명이 없습니다.", fault(new String[0], new String[0]));
		assertEquals("업로드한 목록에 같은 업무명이 있습니다. t7 X", fault(new String[]{"t7 X", "t7 X"}, new String[]{"", ""}));
		assertEquals("상위 업무를 찾을 수 없습니다. [t7 Z]", fault(new String[]{"t7 X", "t7 Y"}, new String[]{"", "t7 Z"}));
		assertEquals("업무와 상위 업무가 같습니다. [t7 Y]", fault(new String[]{"t7 X", "t7 Y"}, new String[]{"", "t7 Y"}));
		// A row with an empty name after a valid one still faults, and the count of zero shows
		// that t7 X from the same upload was rolled back.
		fault(new String[]{"t7 X", ""}, new String[]{"", "t7 X"});
		assertEquals("0", SoapClient.value("SELECT COUNT(*) FROM C_BIZ WHERE BIZ_NM = 't7 X'"));
	}
}
