/*
 * Updates an existing user and replaces the user's group-role and detail rows. It first rejects
 * the request with message 9910 if another user already holds the LOGIN_ID, or if the stored row's
 * id differs. Next it reads the stored row to get the current password and failed-login count. One
 * transaction, owned by cusergrouproleDAO, then deletes and reinserts the group-role rows with
 * history, updates the user row, and may replace the detail rows. It finishes with a history
 * update built from getHstData. The other DAOs in the transaction share that DB assistant, so the
 * single commit or rollback covers them; the duplicate check and the row lookup run outside it.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.dao.CuserdetailDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.jdbc.QueryHelper;
import jspeed.base.util.Cipher;
import jspeed.base.util.DateHelper;

/**
 * Description : 사용자 수정 Action 클래스
 */
public class CUserModifyAction extends CommonAction {

	@Override
	public HashMap execute(HashMap in) throws Exception {
		// Every DAO starts as null, so finally closes only the ones that were created.
		CuserDAO cuserDAO =null;
		CuserDAO checkCuserDAO =null;
		CacheResultSet checkRs = null;
		CuserdetailDAO cuserdetailDAO = null;
		CusergrouproleDAO cusergrouproleDAO = null;
		HashMap param = null;
		HashMap outputHash = null;
		
		try {
			checkCuserDAO = new CuserDAO();
			HashMap aparam = new HashMap();
			ICode msgCode = new CodeImpl();
	        String langType = (String)in.get("SESS_LANG_TYPE");
	        if(langType == null ) {
	        	langType = "ko-KR";
	        }
			Object userId 	= in.get("USER_ID");
			String user_pwd = null;
			aparam.put("LOGIN_ID",(String)in.get("LOGIN_ID"));

			QueryHelper query = null;
			try {
				query = new QueryHelper();
				// 입력값은 SQL 문장에 붙이지 않고 파라미터로 넘긴다
				String loginId = (String)in.get("LOGIN_ID");
				// Rows with the user's own USER_ID are excluded. Keeping one's own login id
				// passes, while a match on any other user raises the 9910 message in the session
				// language.
				ResultSet ret = query.executeQuery("SELECT * FROM C_USER WHERE USER_ID<>? AND LOGIN_ID=?", new Object[]{userId, loginId});
				if(ret.next()) {
					throw new Exception(msgCode.getCCdNm("9910", langType));
				}
			}finally {
				// The query is closed in this inner finally, so it is released even when the
				// duplicate exception propagates.
				if(query != null) query.close();
			}
	        
			// If no row comes back, user_pwd stays null and PWD_FAIL_COUNT is never put into the
			// map.
			checkRs = checkCuserDAO.findByPrimaryKey(in);	        
	        if(checkRs.next()){
	        	user_pwd = checkRs.getString("USER_PWD");
	        	if(user_pwd == null ) {
	        		user_pwd = "";
	        	}
			
	        	// userId must parse as a long, or a NumberFormatException aborts before the
	        	// transaction starts.
	        	if (Long.parseLong(userId.toString()) != checkRs.getLong("USER_ID") ) {
		            throw new Exception(msgCode.getCCdNm("9910", langType));
		        } else {
		        	String active_yn 	= (String)in.get("ACTIVE_YN");
		        	// Reactivation resets the count: input "Y" over a stored "N" writes "0". In
		        	// any other case the stored count is carried over unchanged. ACTIVE_YN must be
		        	// present, or this line throws.
		        	if (active_yn.equals("Y") && "N".equals(checkRs.getString("ACTIVE_YN"))) {
		        		in.put("PWD_FAIL_COUNT", "0");
		        	} else {
		        		in.put("PWD_FAIL_COUNT", checkRs.getString("PWD_FAIL_COUNT"));		
		        	}
		        }		        
	        }	
	        
	        // SOC_NO is blanked on every update.
	        in.put("SOC_NO","");
			in.put("TODAY",DateHelper.format(new Date(), "yyyyMMddHHmmss"));	        
	        outputHash = new HashMap();
	        ArrayHelper ah = new ArrayHelper();
	        Object roleIds 	= in.get("ROLE_ID");	//롤ID
	        Object groupIds	= in.get("GROUP_ID");	//그룹ID
	        Object[] roleIdArray	= ah.fetchArrayOfArray(roleIds);
	        Object[] groupIdArray	= ah.fetchArrayOfArray(groupIds);
	        
			cusergrouproleDAO = new CusergrouproleDAO();
			// The transaction begins here. The delete that follows runs before the inserts, so the
			// submitted pairs replace the user's group roles rather than merge with them.
			cusergrouproleDAO.begin();
			 
	        @SuppressWarnings("unused")
			SessionHelper sessionHelper = new SessionHelper(getSession());
		
			//사용자 그룹 롤 삭제
				outputHash.put("RESULT", ""+cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.deleteByUserId",in));

			//사용자 그룹 롤 등록
	            for(int i=0; roleIdArray != null && i<roleIdArray.length ;i++) {
	            	// roleIdArray drives the loop, and groupIdArray is read at the same index, so
	            	// it must be at least as long.
	            	if(!"".equals(roleIdArray[i].toString())) {
			            String roleId 	= (String)roleIdArray[i];
			            String groupId 	= (String)groupIdArray[i];
			            
			            param = new HashMap();
						param.put("USER_ID",userId);
						param.put("GROUP_ID", groupId);
						param.put("ROLE_ID", roleId);
						param.put("SESS_USER_ID",in.get("SESS_USER_ID"));
						param.put("TODAY",DateHelper.format(new Date(), "yyyyMMddHHmmss"));
						
						// RESULT is overwritten by each statement. The value returned comes from
						// the last one, the history update.
						outputHash.put("RESULT",""+cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insert",param));
						// CRE_ID and CRE_DT are added after the main insert, so only the history
						// insert receives them. CRE_DT equals this row's TODAY.
						param.put("CRE_ID", in.get("SESS_USER_ID"));
						param.put("CRE_DT", param.get("TODAY"));
						cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insertHist",param);
		            }
	            }	            
				// The password is encrypted only when the submitted value differs from the stored
				// one. Resubmitting the stored ciphertext keeps it as is, while a new value is
				// encrypted. If no stored row was found, user_pwd is null and the value is always
				// encrypted.
				if(user_pwd == null || !user_pwd.equals((String)in.get("USER_PWD"))){
						String cipherPwd = Cipher.parseCipher((String)in.get("USER_PWD"));
						in.put("USER_PWD", cipherPwd);
				}
				// Building cuserDAO on the shared DB assistant puts the user update in the same
				// transaction.
				cuserDAO = new CuserDAO(cusergrouproleDAO.getDBAssistant());
				outputHash.put("RESULT",""+cuserDAO.executeUpdate("common.CuserDAO.update",in));
	        
		        //사용자 상세 정보 수정
	        	Object detailCds	= in.get("DETAIL_CD");
				Object details	 	= in.get("DETAIL");
	        	
		        ArrayHelper ah2 = new ArrayHelper();
		        Object[] detailCdArray	= ah2.fetchArrayOfArray(detailCds);
		        Object[] detailArray 	= ah2.fetchArrayOfArray(details);
				
				// Detail rows are replaced only when both DETAIL_CD and DETAIL pass isArray and
				// validCntCheck. Otherwise the existing details are left untouched.
				if (detailCdArray!= null && ah2.isArray(detailCds) && ah2.validCntCheck(detailCds) && ah2.isArray(details) && ah2.validCntCheck(details) ) {
					
					cuserdetailDAO = new CuserdetailDAO(cusergrouproleDAO.getDBAssistant());
					outputHash.put("RESULT",""+cuserdetailDAO.executeUpdate("common.CuserdetailDAO.deleteByUserId",in));
					
					// detailArray is read at the same index as the codes, and entries with empty
					// codes are skipped.
					for(int i=0; detailCdArray!= null && i<detailCdArray.length ;i++) {
						String detailCd = (String)detailCdArray[i];
						
						if(!"".equals(detailCd)) {
							String detail 	= (String)detailArray[i];
							param = new HashMap();
							param.put("USER_ID",userId);
							param.put("DETAIL_CD", detailCd);
							param.put("DETAIL", detail);	
							outputHash.put("RESULT",""+cuserdetailDAO.executeUpdate("common.CuserdetailDAO.insert",param));
							
						}
					}
				}
				// Only the first row is copied into hparam, keyed by column name. If no row is
				// returned, updateHst runs with an empty map.
				CacheResultSet rsHstData = cusergrouproleDAO.getHstData(in);
            	HashMap hparam = new HashMap();
				if (rsHstData != null && rsHstData.next()) {
					for(int i=1; i<=rsHstData.getColumnCount(); i++){
						hparam.put(rsHstData.getColumnName(i), rsHstData.getObject(i));
					}
					
				}

	        	outputHash.put("RESULT",""+cuserDAO.executeUpdate("common.CuserDAO.updateHst",hparam));
				
			// One commit covers the group roles, the user update, the details and the history
			// update.
			cusergrouproleDAO.commit();
		} catch (Exception e) {
			// A failure before the transaction was created just rethrows, because there is nothing
			// to roll back.
			try {
				if (cusergrouproleDAO != null) {
					cusergrouproleDAO.rollback();
				}
			}catch(Exception ign){}
			throw e;
		}finally {
			// Each close has its own try, so one failing close does not skip the others.
			try {
				if (checkCuserDAO != null) {
					checkCuserDAO.close();
				}	
			} catch (Exception e) {}
			try {
				if (cusergrouproleDAO != null) {
					cusergrouproleDAO.close();
				}
			} catch (Exception e) {}
			try {
				if(cuserdetailDAO != null) {
					cuserdetailDAO.close();
				}
			}catch(Exception ign) {}
			try {
				if(cuserDAO != null) {
					cuserDAO.close();
				}
			}catch(Exception ign) {}
		}
		return outputHash;
	}

}
