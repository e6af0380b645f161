/*
 * Runs the "common.CcdDAO.updateDelYN" statement with the whole request map as parameters inside
 * one transaction. It returns the affected-row count as RESULT, and rolls back and rethrows on any
 * failure.
 */
package com.ixdevia.common.actions.admin.code;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CcdDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.HashMap;

public class CCDRemoveAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CcdDAO ccdDAO = null;
		HashMap outputHash = null;

		try{
			outputHash = new HashMap();
			new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if (langType == null) {
				langType = "ko-KR";
			}
			
			new SessionHelper(getSession());
			ccdDAO = new CcdDAO();
			ccdDAO.begin();	
			
			outputHash.put("RESULT", String.valueOf(ccdDAO.executeUpdate("common.CcdDAO.updateDelYN",in)));
			
			ccdDAO.commit();
			
			return outputHash;
		}catch(Exception e){
			// A failing rollback is swallowed so the caller still sees the original exception.
			try{if ( ccdDAO != null) ccdDAO.rollback(); }catch(Exception ee){}; 
        	throw e;
		}finally{
			try{if ( ccdDAO != null) ccdDAO.close(); }catch(Exception e){};
		}
	}
}
