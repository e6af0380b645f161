/*
 * Moves a menu, ME, relative to another menu, TARGET. TYPE inside makes ME a child of TARGET at
 * order 1, while before and after place ME beside TARGET under TARGET's parent. Each case shifts
 * sibling display orders through plusOrder, writes ME's new parent and order, and updates group
 * and user authorisation rows when the parent changes. All DAOs share the first DAO's DB
 * assistant, and the move is committed or rolled back once through it.
 */
package com.ixdevia.common.actions.admin.menu;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CgrouprolemenuactauthDAO;
import com.ixdevia.common.dao.CpkgmenumapDAO;
import com.ixdevia.common.dao.CusermenuactauthDAO;

import java.math.BigDecimal;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CMenuMoveAction
		extends
			CommonAction {

	public HashMap execute(HashMap in) throws Exception {
		CpkgmenumapDAO cpkgmenumapDAO = null;
		CgrouprolemenuactauthDAO gdao = null;
		CusermenuactauthDAO udao = null;

		try {
			cpkgmenumapDAO = new CpkgmenumapDAO();
			cpkgmenumapDAO.begin();
			gdao = new CgrouprolemenuactauthDAO(cpkgmenumapDAO.getDBAssistant());
			udao = new CusermenuactauthDAO(cpkgmenumapDAO.getDBAssistant());
			if ("inside".equals(in.get("TYPE"))) {
				in.put("PAR_MENU_ACT_ID", in.get("TARGET"));
				cpkgmenumapDAO.plusOrder(in, null);
				in.put("DISPLAY_ORDER", "1");
				in.put("MENU_ACT_ID", in.get("ME"));
				cpkgmenumapDAO.updateParentMenuActId(in);
				gdao.updateParent(in);
				udao.updateParent(in);
			} else {
				in.put("MENU_ACT_ID", in.get("ME"));
				// Reads ME's current mapping row, whose parent is later compared with TARGET's;
				// next() moves to its first row.
				CacheResultSet me = cpkgmenumapDAO.findByParMenuActId(in);
				me.next();

				in.put("MENU_ACT_ID", in.get("TARGET"));
				CacheResultSet target = cpkgmenumapDAO.findByParMenuActId(in);
				target.next();

				if ("before".equals(in.get("TYPE"))) {
					in.put("PAR_MENU_ACT_ID", target.getString("PAR_MENU_ACT_ID"));
					// Before: siblings at or after TARGET's order are shifted, and ME takes
					// TARGET's old order, e.g. TARGET at 3 gives ME 3.
					cpkgmenumapDAO.plusOrder(in, "DISPLAY_ORDER>="+target.getString("DISPLAY_ORDER"));
					in.put("DISPLAY_ORDER", target.getString("DISPLAY_ORDER"));

					in.put("MENU_ACT_ID", in.get("ME"));
					cpkgmenumapDAO.updateParentMenuActId(in);
					// Authorisation rows are moved only when ME changes parent.
					if (!me.getString("PAR_MENU_ACT_ID").equals(target.getString("PAR_MENU_ACT_ID"))) {
						gdao.updateParent(in);
						udao.updateParent(in);
					}
				} else if ("after".equals(in.get("TYPE"))) {
					in.put("PAR_MENU_ACT_ID", target.getString("PAR_MENU_ACT_ID"));
					// After: only siblings strictly after TARGET are shifted, and ME takes
					// TARGET's order plus one, e.g. 3 gives 4.
					cpkgmenumapDAO.plusOrder(in, "DISPLAY_ORDER > "+target.getString("DISPLAY_ORDER"));
					in.put("DISPLAY_ORDER", new BigDecimal((double) (target.getInt("DISPLAY_ORDER") + 1)));

					in.put("MENU_ACT_ID", in.get("ME"));
					cpkgmenumapDAO.updateParentMenuActId(in);
					if (!me.getString("PAR_MENU_ACT_ID").equals(target.getString("PAR_MENU_ACT_ID"))) {
						gdao.updateParent(in);
						udao.updateParent(in);
					}
				}
			}

			// RESULT is 1 whenever no exception occurred, including for an unrecognised TYPE that
			// writes nothing.
			HashMap outputHash = new HashMap();
			outputHash.put("RESULT", "1");
			cpkgmenumapDAO.commit();
			return outputHash;
		} catch (Exception e) {
			if (cpkgmenumapDAO != null)
				cpkgmenumapDAO.rollback();
			throw e;
		} finally {

			if (cpkgmenumapDAO != null)
				cpkgmenumapDAO.close();

		}
	}
}
