/*
 * Adds detail entries for USER_ID in one transaction without removing existing ones. Each
 * non-empty DETAIL_CD is paired with the DETAIL at the same index; unlike the modify action, no
 * deleteByUserId runs first.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CuserdetailDAO;

import java.util.HashMap;

public class CUserDetailRegistAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CuserdetailDAO cuserdetailDAO = null;
		HashMap param = null;
		HashMap outputHash = new HashMap();
		
		try {	
			cuserdetailDAO = new CuserdetailDAO();
			cuserdetailDAO.begin();
			
			Object detailCds = in.get("DETAIL_CD");
			Object details = in.get("DETAIL");
			
			ArrayHelper ah = new ArrayHelper();
			
			// Both inputs must be arrays that pass validCntCheck; otherwise the transaction
			// commits with no inserts and RESULT is not set.
			if(ah.isArray(detailCds) && ah.validCntCheck(detailCds) && ah.isArray(details) && ah.validCntCheck(details)) {
				Object[] detailCdArray = ah.fetchArrayOfArray(detailCds);
				Object[] detailArray = ah.fetchArrayOfArray(details);
				
				for(int i = 0; detailCdArray != null && i < detailCdArray.length; i++) {
					String detailCd = (String)detailCdArray[i];
										
					// Example: codes ["A", "", "C"] with details ["x", "y", "z"] insert A/x and
					// C/z, and y is dropped with its empty code.
					if(!"".equals(detailCd)) {
						String detail = (String)detailArray[i];
						
						param = new HashMap();
						param.put("USER_ID", in.get("USER_ID"));
						param.put("DETAIL_CD", detailCd);
						param.put("DETAIL", detail);
						
						outputHash.put("RESULT", "" + cuserdetailDAO.executeUpdate("common.CuserdetailDAO.insert", param));
					}
				}
			}
			
			cuserdetailDAO.commit();
		} catch(Exception e) {
			// A failed insert rolls back every earlier insert of this call before the exception is
			// rethrown.
			try { if(cuserdetailDAO != null) cuserdetailDAO.rollback(); } catch(Exception ex) {}
			throw e;
		} finally {
			try { if(cuserdetailDAO != null) cuserdetailDAO.close(); } catch(Exception ex) {}
		}		
		return outputHash;
	}
}
