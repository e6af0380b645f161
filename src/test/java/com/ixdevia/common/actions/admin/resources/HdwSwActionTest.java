/*
 * Drives hardware and software register, modify and remove over an admin SOAP session and checks
 * them through the resources list actions. sw() and hdw() register one item with the attribute
 * columns DETAIL_CD and DETAIL and read its id back by name. hdw() also maps a single software id
 * and a single business id, where an empty string maps none. names() joins one column of the rows
 * so a whole list, order included, is checked in one assertion.
 */
package com.ixdevia.common.actions.admin.resources;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Hardware and software: register, modify, remove and their lists and mappings. */
public class HdwSwActionTest {
	private SoapClient admin;

	@Before
	public void login() throws Exception {
		admin = SoapClient.login("admin", "admin1234");
	}

	private HashMap[] list(String action, Object... pairs) throws Exception {
		return SoapClient.rows(admin.call("resources." + action, pairs), "RESULT");
	}

	private String names(HashMap[] rows, String column) {
		String names = "";
		// Every value gets a trailing semicolon, so two rows give for example "IP;OS;" and no rows
		// give an empty string.
		for (int i = 0; i < rows.length; i++) names += rows[i].get(column) + ";";
		return names;
	}

	private String sw(String name, String detail) throws Exception {
		admin.call("admin.resources.CSWInfoRegistAction", "SW_NM", name, "SW_DESC", "d",
				"DETAIL_CD", new String[][]{{"VER"}}, "DETAIL", new String[][]{{detail}});
		return SoapClient.value("SELECT SW_ID FROM C_SW_INFO WHERE SW_NM = '" + name + "'");
	}

	private String hdw(String name, String sw, String biz) throws Exception {
		// The middle attribute has an empty code; the listed codes "IP;OS;" show that such an
		// entry is not stored.
		admin.call("admin.resources.CHdwInfoRegistAction", "HDW_NM", name, "HDW_DESC", "d", "DETAIL_CD", new String[][]{{"IP", "", "OS"}},
				"DETAIL", new String[][]{{"10.7.0.1", "x", "Linux"}}, "SW_ID", new String[][]{{sw}}, "BIZ_ID", new String[][]{{biz}});
		return SoapClient.value("SELECT HDW_ID FROM C_HDW_INFO WHERE HDW_NM = '" + name + "'");
	}

	@Test
	public void registeredHardwareGetsItsAttributesEvenBelowAHigherHardwareId() throws Exception {
		// A hardware row with the fixed id 900000 is inserted directly before registering, and the
		// new hardware must still list its attributes under its own id.
		SoapClient.sql("INSERT INTO C_HDW_INFO (HDW_ID, HDW_NM) VALUES (900000, 't7s high')");
		String below = hdw("t7s below", "", "");
		assertEquals("IP;OS;", names(list("CHdwAttrListByHdwGetAction", "HDW_ID", below), "DETAIL_CD"));
	}

	@Test
	public void hardwareAndSoftwareAreRegisteredMappedModifiedAndListed() throws Exception {
		String oracle = sw("t7s Oracle", "11g");
		String tomcat = sw("t7s Tomcat", "9");
		// Business id 0 maps db to business 0, which the by-business list below returns.
		String db = hdw("t7s db", oracle, "0");
		assertEquals("t7s db", list("CHdwInfoGetAction", "HDW_ID", db)[0].get("HDW_NM"));
		assertEquals("IP;OS;", names(list("CHdwAttrListByHdwGetAction", "HDW_ID", db), "DETAIL_CD"));
		assertEquals("t7s Oracle;", names(list("CSWInfoListByHdwGetAction", "HDW_ID", db), "SW_NM"));
		assertEquals("t7s db;", names(list("CHdwInfoListBySWGetAction", "SW_ID", oracle), "HDW_NM"));
		assertEquals(db, list("CHdwInfoListByBizGetAction", "BIZ_ID", "0")[0].get("HDW_ID").toString());
		assertEquals("t7s Oracle;t7s Tomcat;", names(list("CSWInfoListGetAction", "KEYWORD", "t7s"), "SW_NM"));

		// Modify replaces the attributes so only RAM remains, swaps Oracle for Tomcat, and clears
		// the business mapping with an empty entry.
		admin.call("admin.resources.CHdwInfoModifyAction", "HDW_ID", Integer.valueOf(db), "HDW_NM", "t7s db2", "HDW_DESC", "d",
				"DETAIL_CD", new String[][]{{"RAM"}}, "DETAIL", new String[][]{{"64G"}}, "SW_ID", new String[][]{{tomcat}},
				"BIZ_ID", new String[][]{{""}});
		assertEquals("t7s db2;", names(list("CHdwInfoListGetAction", "KEYWORD", "t7s"), "HDW_NM"));
		assertEquals("64G;", names(list("CHdwAttrListByHdwGetAction", "HDW_ID", db), "DETAIL"));
		assertEquals("t7s Tomcat;", names(list("CSWInfoListByHdwGetAction", "HDW_ID", db), "SW_NM"));
		assertEquals(0, list("CHdwInfoListByBizGetAction", "BIZ_ID", "0").length);

		// Modifying the software with HDW_ID maps Oracle19 to db again, next to Tomcat, as the
		// list by hardware shows.
		admin.call("admin.resources.CSWInfoModifyAction", "SW_ID", Integer.valueOf(oracle), "SW_NM", "t7s Oracle19", "SW_DESC", "d",
				"DETAIL_CD", new String[][]{{"VER"}}, "DETAIL", new String[][]{{"19c"}}, "HDW_ID", new String[][]{{db}});
		assertEquals("t7s Oracle19", list("CSWInfoGetAction", "SW_ID", oracle)[0].get("SW_NM"));
		assertEquals("19c;", names(list("CSWAttrListBySWGetAction", "SW_ID", oracle), "DETAIL"));
		assertEquals("t7s Oracle19;t7s Tomcat;", names(list("CSWInfoListByHdwGetAction", "HDW_ID", db), "SW_NM"));
	}

	@Test
	public void hardwareWithSoftwareIsKeptUntilTheSoftwareIsRemoved() throws Exception {
		String sw = sw("t7r App", "1");
		String hdw = hdw("t7r box", sw, "");
		// Hardware that still has software mapped cannot be removed; once the software is removed,
		// its attributes are gone and removing the hardware also removes its attributes.
		assertEquals("매핑된 소프트웨어가 있는 하드웨어는 삭제할 수 없습니다.", admin.fault("admin.resources.CHdwInfoRemoveAction", "HDW_ID", hdw));
		admin.call("admin.resources.CSWInfoRemoveAction", "SW_ID", sw);
		assertEquals(0, list("CSWAttrListBySWGetAction", "SW_ID", sw).length);
		admin.call("admin.resources.CHdwInfoRemoveAction", "HDW_ID", hdw);
		assertEquals(0, list("CHdwInfoListGetAction", "KEYWORD", "t7r").length);
		assertEquals(0, list("CHdwAttrListByHdwGetAction", "HDW_ID", hdw).length);
	}
}
