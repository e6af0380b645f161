/*
 * Updates an existing menu action and its display record in one transaction, and moves the menu
 * under a new parent when the submitted package/parent pairs differ from the stored mapping.
 * execute first checks, for each package, whether the menu already sits under the given parent. If
 * any pair is new, it refuses to move a menu that still has children, refuses more than one target
 * parent, and places the menu after its new siblings. The langType and msgCode fields are set at
 * the start of each execute and are read by the helpers to localise their error messages, so the
 * helpers must run after that setup.
 */
package com.ixdevia.common.actions.admin.menu;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CgrouprolemenuactauthDAO;
import com.ixdevia.common.dao.CmenuactDAO;
import com.ixdevia.common.dao.CmenudisplayDAO;
import com.ixdevia.common.dao.CmenuparamDAO;
import com.ixdevia.common.dao.CpkgmenumapDAO;
import com.ixdevia.common.dao.CusermenuactauthDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.QueryHelper;
import jspeed.base.util.DateHelper;

public class CMenuModifyAction
		extends
			CommonAction {
	ICode msgCode = null;
	String langType;

	public HashMap execute(HashMap in) throws Exception {
		CgrouprolemenuactauthDAO cgrouprolemenuactauthDAO = null;
		CusermenuactauthDAO cusermenuactauthDAO = null;
		CmenuactDAO cmenuactDAO = null;
		CpkgmenumapDAO cpkgmenumapDAO = null;
		CmenuparamDAO cmenuparamDAO = null;
		CmenudisplayDAO cmenudisplayDAO = null;
		CpkgmenumapDAO menuCheckDAO = null;
		HashMap outputHash = new HashMap();
		boolean hasNotDifferentParent;
		try {
			msgCode = new CodeImpl();
			// Defaults to ko-KR when the session carries no language, so the message lookups
			// always receive a language.
			langType = (String) in.get("SESS_LANG_TYPE");
			if (langType == null) {
				langType = "ko-KR";
			}
			// Stored as a 14-digit yyyyMMddHHmmss string for the update statements to read from
			// the input map.
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
			String MENU_ACT_ID = (String) in.get("MENU_ACT_ID");
			Object pkgIds = in.get("PKG_ID");
			Object PAR_MENU_ACT_ID = in.get("PAR_MENU_ACT_ID");
			ArrayHelper ah = new ArrayHelper();
			// Each request value may be single or multi-valued. Both are normalised to arrays so
			// that index i pairs one package with its parent.
			Object pkgIdArray[] = ah.fetchArrayOfArray(pkgIds);
			Object PAR_MENU_ACT_IDArray[] = ah.fetchArrayOfArray(PAR_MENU_ACT_ID);
			// True only when every package/parent pair already exists for this menu, meaning no
			// parent change is requested.
			hasNotDifferentParent = hasNotDifferentParent(MENU_ACT_ID, pkgIdArray, PAR_MENU_ACT_IDArray);
			System.out.println("hasNotDifferentParent >>> " + hasNotDifferentParent);
			if (!hasNotDifferentParent) {
				// Throws a localised error when the menu still has children, before any write is
				// made.
				checkMenuStatus(MENU_ACT_ID);
				int displayOrder = 1;
				try {
					// A runtime failure is passed on rather than falling back to the default order
					// of 1.
					displayOrder = getDisplayOrder(PAR_MENU_ACT_IDArray);
				} catch (RuntimeException e) {
					throw e;
				}
				cmenuactDAO = new CmenuactDAO();
				cmenuactDAO.begin();
				in.put("DISPLAY_DEPTH", new Integer(0));
				in.put("DISPLAY_ORDER", new Integer(displayOrder));
				// Only the first parent is written; getDisplayOrder has already rejected more than
				// one.
				in.put("PAR_MENU_ACT_ID", PAR_MENU_ACT_IDArray[0]);
				// The updates run on the first DAO's DB assistant and are committed together.
				// RESULT is overwritten each time and ends with the last update's count as text.
				outputHash.put("RESULT", "" + cmenuactDAO.executeUpdate("common.CpkgmenumapDAO.updateParentMenuActId", in));
				outputHash.put("RESULT", "" + cmenuactDAO.executeUpdate("common.CmenuactDAO.update", in));
				cmenudisplayDAO = new CmenudisplayDAO(cmenuactDAO.getDBAssistant());
				outputHash.put("RESULT", "" + cmenudisplayDAO.executeUpdate("common.CmenudisplayDAO.update", in));
				cmenuactDAO.commit();
			} else {
				cmenuactDAO = new CmenuactDAO();
				cmenuactDAO.begin();
				in.put("DISPLAY_DEPTH", new Integer(0));
				in.put("DISPLAY_ORDER", new Integer(0));
				outputHash.put("RESULT", "" + cmenuactDAO.executeUpdate("common.CmenuactDAO.update", in));
				cmenudisplayDAO = new CmenudisplayDAO(cmenuactDAO.getDBAssistant());
				outputHash.put("RESULT", "" + cmenudisplayDAO.executeUpdate("common.CmenudisplayDAO.update", in));
				cmenuactDAO.commit();
			}
			return outputHash;
		} catch (Exception e) {
			try {
				// Rollback failures are swallowed so the original exception is the one rethrown.
				if (cmenuactDAO != null)
					cmenuactDAO.rollback();
			} catch (Exception exception) {
			}
			throw e;
		} finally {
			// Each close has its own guard so one failing close does not skip the rest.
			try {
				if (cgrouprolemenuactauthDAO != null)
					cgrouprolemenuactauthDAO.close();
			} catch (Exception e) {
			}
			try {
				if (cusermenuactauthDAO != null)
					cusermenuactauthDAO.close();
			} catch (Exception e) {
			}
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
		}
	}

	/**
	 * Counts the mappings whose parent is this menu. Any count above zero means the menu has
	 * children and raises message 9932; otherwise it returns true.
	 */
	private boolean checkMenuStatus(String menu_act_id) throws Exception {
		QueryHelper qh = new QueryHelper();
		try {
			ResultSet ret = qh.executeQuery("select count(*) from C_PKG_MENU_MAP WHERE PAR_MENU_ACT_ID=?", new String[]{menu_act_id});
			while (ret.next()) {
				int count = ret.getInt(1);
				if (count > 0) {
					String errMssage = msgCode.getCCdNm("9932", langType);
					throw new Exception(errMssage);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		} finally {
			qh.close();
		}
		return true;
	}

	/**
	 * Returns one more than the highest DISPLAY_ORDER among the children of the single given
	 * parent. For example, siblings at 1..3 give 4. With no siblings MAX is NULL, getInt reads it
	 * as 0, and the result is 1. A runtime error also yields 1.
	 */
	private int getDisplayOrder(Object parMenuActIdArray[]) throws Exception {
		if (parMenuActIdArray.length > 1) {
			String errMssage = msgCode.getCCdNm("9931", langType);
			throw new Exception(errMssage);
		}
		QueryHelper qh = new QueryHelper();
		try {
			ResultSet ret = qh.executeQuery("SELECT MAX(DISPLAY_ORDER) FROM C_PKG_MENU_MAP WHERE PAR_MENU_ACT_ID=?", parMenuActIdArray);
			while (ret.next()) {
				return ret.getInt(1) + 1;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			return 1;
		} finally {
			qh.close();
		}
		return 1;
	}

	/**
	 * Looks up each (menu, PKG_ID[i], PAR_MENU_ACT_ID[i]) mapping and returns false at the first
	 * missing one. An empty PKG_ID array returns true. PAR_MENU_ACT_ID needs at least as many
	 * entries as PKG_ID.
	 */
	private boolean hasNotDifferentParent(String MENU_ACT_ID, Object PKG_ID[], Object PAR_MENU_ACT_ID[]) throws Exception {
		QueryHelper query1 = new QueryHelper();
		try {
			for (int i = 0; i < PKG_ID.length; i++) {
				ResultSet ret1 = query1.executeQuery("SELECT count(*) from C_PKG_MENU_MAP WHERE MENU_ACT_ID=? AND PKG_ID=? AND PAR_MENU_ACT_ID=?", new Object[]{
						MENU_ACT_ID, PKG_ID[i], PAR_MENU_ACT_ID[i]});
				while (ret1.next()) {
					if (ret1.getInt(1) == 0)
						return false;
				}
			}

		} finally {
			query1.close();
		}
		return true;
	}
}
