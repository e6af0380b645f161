/*
 * Registers a new menu action. It first rejects the request when any chosen parent maps to more
 * than one row. It then inserts, in one transaction, the menu, its display record, one package
 * mapping per package/parent pair and one parameter row per key/default pair. The check uses its
 * own DAO outside the transaction. The inserts share the first DAO's DB assistant, so they commit
 * or roll back together.
 */
package com.ixdevia.common.actions.admin.menu;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CmenuactDAO;
import com.ixdevia.common.dao.CmenudisplayDAO;
import com.ixdevia.common.dao.CmenuparamDAO;
import com.ixdevia.common.dao.CpkgmenumapDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;
import jspeed.base.util.StringHelper;

public class CMenuRegistAction
		extends
			CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CmenuactDAO cmenuactDAO = null;
		CmenudisplayDAO cmenudisplayDAO = null;
		CpkgmenumapDAO cpkgmenumapDAO = null;
		CpkgmenumapDAO menuCheckDAO = null;
		CmenuparamDAO cmenuparamDAO = null;
		HashMap param = null;
		HashMap param2 = null;
		boolean dubCheck = false;
		HashMap outputHash = new HashMap();
		try {
			param = new HashMap();
			// A yyyyMMddHHmmss timestamp for the insert statements to read from the input map.
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
			ICode msgCode = new CodeImpl();
			String langType = (String) in.get("SESS_LANG_TYPE");
			if (langType == null) {
				langType = "ko-KR";
			}
			new SessionHelper(getSession());
			Object pkgIds = in.get("PKG_ID");
			Object parMenuActIds = in.get("PAR_MENU_ACT_ID");
			ArrayHelper ah = new ArrayHelper();
			// Either value may be single or multi-valued. Both are normalised to arrays read in
			// parallel, so parMenuActIdArray needs an entry for every package.
			Object pkgIdArray[] = ah.fetchArrayOfArray(pkgIds);
			Object parMenuActIdArray[] = ah.fetchArrayOfArray(parMenuActIds);

			String menu_id = "";
			menuCheckDAO = new CpkgmenumapDAO();
			for (int i = 0; parMenuActIdArray != null && i < parMenuActIdArray.length; i++) {
				String parMenuActId = (String) parMenuActIdArray[i];
				HashMap checkParam = new HashMap();
				checkParam.put("MENU_ACT_ID", parMenuActId);
				CacheResultSet checkLs = menuCheckDAO.findByParMenuActId(checkParam);
				// More than one mapping row for a parent stops the loop and records that parent
				// for the error message.
				if (checkLs.getRowCount() > 1) {
					dubCheck = true;
					menu_id = parMenuActId;
					break;
				}
			}
			if (dubCheck) {
				String ErrorMessage = msgCode.getCCdNm("9913", langType);
				// Message 9913 carries a {MENU_ACT_ID} placeholder, which is filled with the
				// offending parent id.
				ErrorMessage = StringHelper.replaceStr(ErrorMessage, "{MENU_ACT_ID}", menu_id);
				throw new Exception(ErrorMessage);
			}
			cmenuactDAO = new CmenuactDAO();
			cmenuactDAO.begin();
			in.put("DISPLAY_DEPTH", new Integer(0));
			// New menus start at depth 0 and order 0.
			in.put("DISPLAY_ORDER", new Integer(0));
			outputHash.put("RESULT", "" + cmenuactDAO.executeUpdate("common.CmenuactDAO.insert", in));
			// Captured once and reused for the display, package-mapping and parameter rows.
			String menuActId = (String) in.get("MENU_ACT_ID");
			cmenudisplayDAO = new CmenudisplayDAO(cmenuactDAO.getDBAssistant());
			in.put("MENU_ACT_ID", menuActId);
			outputHash.put("RESULT", "" + cmenudisplayDAO.executeUpdate("common.CmenudisplayDAO.insert", in));
			cpkgmenumapDAO = new CpkgmenumapDAO(cmenuactDAO.getDBAssistant());
			for (int i = 0; pkgIdArray != null && i < pkgIdArray.length; i++) {
				// Package ids are parsed from their text form to Integer. A non-numeric id throws
				// NumberFormatException and rolls back every insert.
				Integer pkgId = new Integer(Integer.parseInt(pkgIdArray[i].toString()));
				String parMenuActId = (String) parMenuActIdArray[i];
				param = new HashMap();
				param.put("PKG_ID", pkgId);
				param.put("PAR_MENU_ACT_ID", parMenuActId);
				param.put("MENU_ACT_ID", menuActId);
				outputHash.put("RESULT", "" + cpkgmenumapDAO.executeUpdate("common.CpkgmenumapDAO.insert", param));
			}
			Object paramKeys = in.get("PARAM_KEY");
			Object paramDefaultValues = in.get("PARAM_DEFAULT_VALUE");
			Object paramKeyArray[] = ah.fetchArrayOfArray(paramKeys);
			Object paramDefaultValueArray[] = ah.fetchArrayOfArray(paramDefaultValues);
			cmenuparamDAO = new CmenuparamDAO(cmenuactDAO.getDBAssistant());
			for (int i = 0; paramKeyArray != null && i < paramKeyArray.length; i++) {
				String paramKey = (String) paramKeyArray[i];
				// Default values pair with keys by index, so this array must be at least as long
				// as the key array.
				String paramDefaultValue = (String) paramDefaultValueArray[i];
				param2 = new HashMap();
				param2.put("MENU_ACT_ID", menuActId);
				param2.put("PARAM_KEY", paramKey);
				param2.put("PARAM_DEFAULT_VALUE", paramDefaultValue);
				// RESULT is overwritten on each insert and ends with the last count as text.
				outputHash.put("RESULT", "" + cmenuparamDAO.executeUpdate("common.CmenuparamDAO.insert", param2));
			}
			cmenuactDAO.commit();
			return outputHash;
		} catch (Exception e) {
			// Rollback failures are swallowed so the original exception is the one rethrown.
			try {
				if (cmenuactDAO != null)
					cmenuactDAO.rollback();
			} catch (Exception exception) {
			}
			throw e;
		} finally {
			try {
				if (cmenuactDAO != null)
					cmenuactDAO.close();
			} catch (Exception e) {
			}
			try {
				if (cmenudisplayDAO != null)
					cmenudisplayDAO.close();
			} catch (Exception e) {
			}
			try {
				if (cpkgmenumapDAO != null)
					cpkgmenumapDAO.close();
			} catch (Exception e) {
			}
			try {
				if (cmenuparamDAO != null)
					cmenuparamDAO.close();
			} catch (Exception e) {
			}
			try {
				if (menuCheckDAO != null)
					menuCheckDAO.close();
			} catch (Exception e) {
			}
		}
	}
}
