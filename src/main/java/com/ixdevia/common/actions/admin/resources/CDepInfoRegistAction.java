/*
 * Registers a new department in one transaction. It rejects a title that already exists, works out
 * the display depth and display order from the parent department, and then inserts the row using
 * the request map itself as the parameter set. Any exception rolls the transaction back and is
 * rethrown, and the DAO is closed in every case.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CdepinfoDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CDepInfoRegistAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {

		CdepinfoDAO	cdepinfoDAO	= null;
		HashMap		param		= null;

		CacheResultSet rs_check = null;
		CacheResultSet rs		= null;
		CacheResultSet rs2		= null;

		HashMap outputHash = new HashMap();

		try {
			ICode msgCode = new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if ( langType == null ) langType = "ko-KR";

			cdepinfoDAO = new CdepinfoDAO();
			cdepinfoDAO.begin();

			param		= new HashMap();

			// Stored in the request map so that the insert statement, which receives that same
			// map, can read it.
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));

			Integer parId  = (Integer)in.get("PAR_DEP_ID");

			rs_check = cdepinfoDAO.findByDepTitle(in);
			// A single matching row is enough to abort. The message text is looked up by code in
			// the session language, and the catch block rolls back.
			if ( rs_check.next() ) throw new Exception(msgCode.getCCdNm("9902", langType));


			int	displayDepth = 0;
			float displayOrder = 0;

			if ( parId.equals(new Integer(0)) ) {
				// 최상위 부서: depth를 1로
				displayDepth = 1;

				// For a top-level department the order is used exactly as the query returns it,
				// with no adjustment here.
				rs2 = cdepinfoDAO.getMaxDisplayOrder();
				if ( rs2.next() ) {
					displayOrder = rs2.getFloat("DISPLAY_ORDER");
				}
			} else {
				// depth를 하나 증가 시키고, 이에 따른 displayOrder를 구한다.
				param.put("DEP_ID", in.get("PAR_DEP_ID"));
				param.put("SESS_LANG_TYPE", in.get("SESS_LANG_TYPE"));  

				rs = cdepinfoDAO.findByPrimaryKey(param);
				// If the parent is not found, depth and order both stay 0. A parent at depth 2
				// gives the new department depth 3.
				if ( rs.next() ) {
					displayDepth = rs.getInt("DISPLAY_DEPTH") + 1;

					// Receives the whole request map, so the lookup has PAR_DEP_ID as well as the
					// other request values.
					rs2 = cdepinfoDAO.getSubDisplayOrder(in);
					if ( rs2.next() ) {
						displayOrder = rs2.getFloat("DISPLAY_ORDER");
					}
				}
			}
			in.put("DISPLAY_DEPTH", new Integer(displayDepth));
			in.put("DISPLAY_ORDER", new Float(displayOrder));


			// RESULT carries the update's return value as a string.
			outputHash.put("RESULT", ""+cdepinfoDAO.executeUpdate("common.CdepinfoDAO.insert", in));
			cdepinfoDAO.commit();
		} catch (Exception e) {
			try { if ( cdepinfoDAO != null ) cdepinfoDAO.rollback(); } catch(Exception ee) {}
			throw e;
		} finally {
			try { if ( cdepinfoDAO != null ) cdepinfoDAO.close(); } catch(Exception e) {} 
		}
		return outputHash;
	}
}
