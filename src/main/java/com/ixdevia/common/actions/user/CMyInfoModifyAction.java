/*
 * Updates the logged-in user's own profile and replaces their detail rows in one transaction. The
 * request's USER_ID must match the session user. The stored user row is read, merged with the
 * request, and written with common.CuserDAO.update. If the DETAIL_CD and DETAIL arrays pass
 * ArrayHelper's checks, the user's detail rows are deleted and rows with nonempty codes are
 * reinserted through a CuserdetailDAO that shares the user DAO's DB assistant. Everything then
 * commits; any exception rolls back and is rethrown.
 */
package com.ixdevia.common.actions.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.dao.CuserdetailDAO;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.Cipher;
import jspeed.base.util.DateHelper;

public class CMyInfoModifyAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CuserDAO cuserDAO = null;
		CacheResultSet checkRs = null;
		CuserdetailDAO cuserdetailDAO = null;
		HashMap param = null;
		HashMap outputHash = null;
		
		try {
			cuserDAO = new CuserDAO();
			cuserDAO.begin();
			String langType = (String) in.get("SESS_LANG_TYPE");
			if(langType==null) langType = "ko-KR";
			Object userId = in.get("USER_ID");
			SessionHelper helper = new SessionHelper(super.getSession());
			// Rejects edits to any account other than the session user's. A missing USER_ID fails
			// here too, and that failure is also rolled back.
			if(!userId.toString().equals(helper.getUserId().toString()))
			{
				throw new Exception("Invalid User");
			}
			String user_pwd = null;
			checkRs = cuserDAO.findByPrimaryKey(in);
			HashMap newParam = new HashMap();
			// Stored columns are copied first so that request values merged in later override
			// them, while columns absent from the request keep their stored values.
			if(checkRs.next()){
			    newParam.putAll(checkRs.getMap());	
				user_pwd = checkRs.getString("USER_PWD");
				
				if(user_pwd == null) {
					user_pwd = "";
				}else{
					// The failure count is reset to "0" only when the request reactivates an
					// account stored as inactive (request Y, stored N). Otherwise the stored count
					// is carried into the update unchanged.
					String active_yn = (String) in.get("ACTIVE_YN");
					if("Y".equals(active_yn) && "N".equals(checkRs.getString("ACTIVE_YN"))){
						in.put("PWD_FAIL_COUNT", "0");			
					} else {
						in.put("PWD_FAIL_COUNT", checkRs.getString("PWD_FAIL_COUNT"));
					}
				}
			}
			
			in.put("TODAY",DateHelper.format(new Date(), "yyyyMMddHHmmss")); 
			outputHash = new HashMap();
			// The password is encrypted only when it differs from the stored value. A request that
			// sends back the stored value unchanged writes it as is, without encrypting it a
			// second time.
			if(!user_pwd.equals((String) in.get("USER_PWD"))){
				String cipherPwd = Cipher.parseCipher((String) in.get("USER_PWD"));
				in.put("USER_PWD", cipherPwd);
			}
			newParam.putAll(in);
			outputHash.put("RESULT",  String.valueOf(cuserDAO.executeUpdate("common.CuserDAO.update", newParam)));
			Object detailCds = in.get("DETAIL_CD");
			Object details = in.get("DETAIL");
		    
		    
		    ArrayHelper arrayHelper = new ArrayHelper();
		    Object[] detailCdArray = arrayHelper.fetchArrayOfArray(detailCds);
		    Object[] detailArray = arrayHelper.fetchArrayOfArray(details);
		    
		    // Details are rewritten only when both inputs are arrays that pass validCntCheck.
		    // Otherwise the existing detail rows are left untouched.
		    if( (detailCdArray != null) && (arrayHelper.isArray(detailCds)) && (arrayHelper.validCntCheck(detailCds)) && 
		    (arrayHelper.isArray(details)) && (arrayHelper.validCntCheck(details)) ){
		    	
		    	cuserdetailDAO = new CuserdetailDAO(cuserDAO.getDBAssistant());
		    	
		    	// All of the user's details are deleted before the inserts, so the submitted list
		    	// replaces them. RESULT ends up holding the count from the last statement run.
		    	outputHash.put("RESULT", String.valueOf(cuserdetailDAO.executeUpdate("common.CuserdetailDAO.deleteByUserId", in)) );
		    	
		    	for( int i = 0; (detailCdArray != null) && (i < detailCdArray.length); i++ ){
		    		String detailCd = (String) detailCdArray[i];
		    		// Empty codes are skipped, and each code is paired with the detail at the same
		    		// index. For example, codes ["A","","B"] with details ["x","y","z"] insert A/x
		    		// and B/z.
		    		if ( !"".equals(detailCd) ) {
		    			String detail = (String) detailArray[i];
		    			param = new HashMap();
		    			param.put("USER_ID", userId);
		    			param.put("DETAIL_CD", detailCd);
		    			param.put("DETAIL", detail);
		    			outputHash.put("RESULT", String.valueOf(cuserdetailDAO.executeUpdate("common.CuserdetailDAO.insert", param)) );
		    		}
		    	}
			}
		   // A single commit covers the user update and every detail change, because the detail
		   // DAO was built on the same DB assistant.
		   cuserDAO.commit();
            return outputHash;
		} catch (Exception e) {
			// A failure during rollback is swallowed, so the original exception is the one
			// rethrown.
			try {
		    	cuserDAO.rollback();
			} catch (Exception e2) {
			}
			throw e;
		} finally {
			// Each close is guarded separately, so a failure closing the detail DAO still lets the
			// user DAO close.
			try {
				if(cuserdetailDAO!=null) cuserdetailDAO.close();
			} catch (Exception e) {
			}
			try {
				if(cuserDAO!=null) cuserDAO.close();
			} catch (Exception e) {
			}
		}
	}
}
