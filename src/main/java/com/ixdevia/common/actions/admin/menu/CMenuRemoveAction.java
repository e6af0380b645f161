/*
 * Deletes a menu action and the rows tied to it in one transaction: user and group authorisations,
 * package mappings, parameters, access reports, the menu itself and its display record. Every
 * later DAO is built on the first DAO's DB assistant. The deletes are committed once through the
 * first DAO, or rolled back together on any failure. Each statement reads its parameters from the
 * same input map.
 */
package com.ixdevia.common.actions.admin.menu;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CaccessreportDAO;
import com.ixdevia.common.dao.CgrouprolemenuactauthDAO;
import com.ixdevia.common.dao.CmenuactDAO;
import com.ixdevia.common.dao.CmenudisplayDAO;
import com.ixdevia.common.dao.CmenuparamDAO;
import com.ixdevia.common.dao.CpkgmenumapDAO;
import com.ixdevia.common.dao.CusermenuactauthDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.HashMap;

public class CMenuRemoveAction
		extends
			CommonAction {

	public HashMap execute(HashMap in) throws Exception {
		CusermenuactauthDAO cusermenuactauthDAO = null;
		CgrouprolemenuactauthDAO cgrouprolemenuactauthDAO = null;
		CpkgmenumapDAO cpkgmenumapDAO = null;
		CmenuparamDAO cmenuparamDAO = null;
		CaccessreportDAO caccessreportDAO = null;
		CmenuactDAO cmenuactDAO = null;
		CmenudisplayDAO cmenudisplayDAO = null;
		HashMap outputHash = new HashMap();
		try {
			new CodeImpl();
			String langType = (String) in.get("SESS_LANG_TYPE");
			if (langType == null) {
				langType = "ko-KR";
			}
			cusermenuactauthDAO = new CusermenuactauthDAO();
			cusermenuactauthDAO.begin();
			// Rows that refer to the menu are removed before the menu row itself.
			outputHash.put("RESULT", "" + cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.deleteByMenuActId", in));
			cgrouprolemenuactauthDAO = new CgrouprolemenuactauthDAO(cusermenuactauthDAO.getDBAssistant());
			outputHash.put("RESULT", "" + cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.deleteByMenuActId", in));
			cpkgmenumapDAO = new CpkgmenumapDAO(cusermenuactauthDAO.getDBAssistant());
			outputHash.put("RESULT", "" + cpkgmenumapDAO.executeUpdate("common.CpkgmenumapDAO.deleteByMenuActId", in));
			cmenuparamDAO = new CmenuparamDAO(cusermenuactauthDAO.getDBAssistant());
			outputHash.put("RESULT", "" + cmenuparamDAO.executeUpdate("common.CmenuparamDAO.deleteByMenuActId", in));
			caccessreportDAO = new CaccessreportDAO(cusermenuactauthDAO.getDBAssistant());
			outputHash.put("RESULT", "" + caccessreportDAO.executeUpdate("common.CaccessreportDAO.deleteByMenuActId", in));
			cmenuactDAO = new CmenuactDAO(cusermenuactauthDAO.getDBAssistant());
			// The menu row is deleted only after its authorisations, mappings, parameters and
			// reports.
			outputHash.put("RESULT", "" + cmenuactDAO.executeUpdate("common.CmenuactDAO.delete", in));
			cmenudisplayDAO = new CmenudisplayDAO(cusermenuactauthDAO.getDBAssistant());
			// RESULT is overwritten at each step and ends with the display delete's count as text.
			outputHash.put("RESULT", "" + cmenudisplayDAO.executeUpdate("common.CmenudisplayDAO.delete", in));
			cusermenuactauthDAO.commit();
			return outputHash;
		} catch (Exception e) {
			// Rollback failures are swallowed so the original exception is the one rethrown.
			try {
				if (cusermenuactauthDAO != null)
					cusermenuactauthDAO.rollback();
			} catch (Exception exception) {
			}
			throw e;
		} finally {
			// Each DAO is closed in its own guarded block so a failing close does not stop the
			// others.
			try {
				if (cusermenuactauthDAO != null)
					cusermenuactauthDAO.close();
			} catch (Exception e) {
			}
			try {
				if (cgrouprolemenuactauthDAO != null)
					cgrouprolemenuactauthDAO.close();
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
				if (caccessreportDAO != null)
					caccessreportDAO.close();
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
		}
	}
}
