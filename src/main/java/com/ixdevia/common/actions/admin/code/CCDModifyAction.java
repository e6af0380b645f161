/*
 * Updates one common code row and replaces its per-language display names in a single transaction.
 * The name DAO is built on the code DAO's database assistant, so the name delete and inserts
 * commit or roll back with the code update. Names are deleted and reinserted only when LANG_CD and
 * DISPLAY_NM both arrive as arrays that pass the count check; otherwise the stored names stay as
 * they are.
 */
package com.ixdevia.common.actions.admin.code;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CcdDAO;
import com.ixdevia.common.dao.CcdnmDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.HashMap;

public class CCDModifyAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CcdDAO ccdDAO = null;
		CcdnmDAO ccdnmDAO = null;
		HashMap param = null;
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
			
			// RESULT is overwritten by each later statement, so the caller gets the affected-row
			// count of the last statement run.
			outputHash.put("RESULT", String.valueOf(ccdDAO.executeUpdate("common.CcdDAO.update",in)));
			// Sharing the first DAO's assistant puts these statements inside the transaction begun
			// above.
			ccdnmDAO = new CcdnmDAO(ccdDAO.getDBAssistant());	
			
			param = new HashMap();
			Object langCds = in.get("LANG_CD");
			Object displayNms = in.get("DISPLAY_NM");
			ArrayHelper ah = new ArrayHelper();
			if(ah.isArray(langCds) && ah.validCntCheck(langCds) && ah.isArray(displayNms) && ah.validCntCheck(displayNms)){
				Object[] langCdArray = ah.fetchArrayOfArray(langCds);
				Object[] displayNmArray = ah.fetchArrayOfArray(displayNms);
				// The existing names are deleted, with the whole request map as parameters, before
				// the loop reinserts them.
				outputHash.put("RESULT", String.valueOf(ccdnmDAO.executeUpdate("common.CcdnmDAO.delete",in)));
				
				// Entries are paired by index, e.g. languages [a, b] with names [x, y] give two
				// inserts, (a, x) and (b, y).
				for ( int i = 0; langCdArray != null && i < langCdArray.length; i++){
					String langCd = (String)langCdArray[i];
					String displayNm = (String)displayNmArray[i];
					// One param map is reused, and each put overwrites the previous iteration's
					// value.
					param.put("CD_ID", in.get("CD_ID"));
					param.put("LANG_CD", langCd);
					param.put("DISPLAY_NM", displayNm);
					outputHash.put("RESULT", String.valueOf(ccdnmDAO.executeUpdate("common.CcdnmDAO.insert",param)));
				}
			}
			ccdDAO.commit();
			return outputHash;
		}catch(Exception e){
			// A failing rollback is ignored so that the original exception is the one rethrown.
			try{if ( ccdDAO != null) ccdDAO.rollback(); }catch(Exception ee){}; 
        	throw e;
		}finally{
			// Each close is guarded on its own, so a failure closing one DAO still lets the other
			// close.
			try{if ( ccdDAO != null) ccdDAO.close(); }catch(Exception e){};
			try{if(ccdnmDAO!=null) ccdnmDAO.close(); }catch(Exception e){}
		}
	}
}
