/*
 * Deletes a department in one transaction, but only after two lookups come back empty: one for
 * business-site mappings of the department and one for users assigned to it. If either lookup
 * returns a row, the message for its code is thrown and the transaction is rolled back.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CdepinfoDAO;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CDepInfoRemoveAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {

		CdepinfoDAO	cdepinfoDAO	= null;
		CuserDAO	cuserDAO	= null;

		HashMap	defaultDepParam	= null;

		CacheResultSet rs = null;
		CacheResultSet rst = null;
		HashMap outputHash = new HashMap();

		try {
			ICode msgCode = new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if ( langType == null ) langType = "ko-KR";

			new SessionHelper(this.getSession());

			cdepinfoDAO = new CdepinfoDAO();
			cdepinfoDAO.begin();

			//1. 사업장 매핑 검증.
			rst = cdepinfoDAO.findBizMapByDepId(in);
			// A null result counts as no mapping.
			if( (rst != null) && rst.next() ) {
				throw new Exception(msgCode.getCCdNm("9924", langType));
			}

			//2. 소속 사용자 유무 검증.
			rst = cdepinfoDAO.findUserByDepId(in);
			if( (rst != null) && rst.next() ) {
				throw new Exception(msgCode.getCCdNm("9925", langType));
			}

			// Reached only when both checks found nothing. RESULT is the delete's return value as
			// a string.
			outputHash.put("RESULT", ""+cdepinfoDAO.executeUpdate("common.CdepinfoDAO.delete", in));
			cdepinfoDAO.commit();
		} catch (Exception e) {
			// Rollback errors are swallowed so that the original exception is the one that
			// propagates.
			try { if ( cdepinfoDAO != null ) cdepinfoDAO.rollback(); } catch(Exception ee) {}
			throw e;
		} finally {
			try { if ( cdepinfoDAO != null ) cdepinfoDAO.close(); } catch(Exception e) {} 
			try { if ( cuserDAO != null ) cuserDAO.close(); } catch(Exception e) {} 
		}
		return outputHash;
	}
}
