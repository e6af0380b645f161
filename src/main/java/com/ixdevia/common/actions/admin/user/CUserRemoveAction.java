/*
 * Deletes a user and that user's dependent rows. It first loads the user outside any transaction
 * and refuses, with message 9918, a row already marked DEL_YN "Y". It also refuses, with 9912, a
 * login id equal to the configured admin role id. One transaction, owned by cuserbizauthDAO and
 * shared by the other DAOs through its DB assistant, then deletes business-auth, group-role,
 * menu-auth and access-report rows, and the user row last. A history update follows, and a single
 * commit ends the transaction.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CaccessreportDAO;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.dao.CuserbizauthDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.dao.CusermenuactauthDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.property.PropertyService;
import jspeed.base.util.DateHelper;

public class CUserRemoveAction extends CommonAction {

	@Override
	public HashMap execute(HashMap in) throws Exception {
		CuserbizauthDAO cuserbizauthDAO = null;
		CusergrouproleDAO cusergrouproleDAO = null;
		CusermenuactauthDAO cusermenuactauthDAO = null;
		CaccessreportDAO caccessreportDAO = null;
		CuserDAO cuserDAO = null;
		CuserDAO checkUserDAO = null;
		
		HashMap outputHash = null;
		CacheResultSet rsHstData = null;
		
		try {
	        ICode msgCode = new CodeImpl();
	        String langType = (String)in.get("SESS_LANG_TYPE");
	        if(langType == null ) {
	        	langType = "ko-KR";
	        }
	        SessionHelper sessionHelper = new SessionHelper(getSession());
	        
			checkUserDAO = new CuserDAO();
			// If no row is found, login_id stays null and the DEL_YN check is skipped.
			CacheResultSet chkrst = checkUserDAO.findByPrimaryKey(in);
			String login_id = null;
			if(chkrst.next()){
				login_id = chkrst.getString("LOGIN_ID");
				if("Y".equals(chkrst.getString("DEL_YN"))) {
		            throw new Exception(msgCode.getCCdNm("9918", langType));
				}
			}
			
			@SuppressWarnings("unused")
			String sessionId = "" + sessionHelper.getUserId();
			
			// 관리자 계정은 삭제 불가
			String adminRole = PropertyService.getInstance().getProperty("common.config", "common.adminRoleId");
			// The common.adminRoleId property must be set, or this throws. A null login_id never
			// matches, so removal proceeds.
			if(adminRole.equals(login_id)) {
	            throw new Exception(msgCode.getCCdNm("9912", langType));
			}
	        
			// TODAY is placed in the input map, which every delete below receives.
			in.put("TODAY",DateHelper.format(new Date(), "yyyyMMddHHmmss"));	        
	        outputHash = new HashMap();
			
			cuserbizauthDAO = new CuserbizauthDAO();
			// Only cuserbizauthDAO begins, commits or rolls back. The DAOs built from its DB
			// assistant join its transaction.
			cuserbizauthDAO.begin();  
			// 인증 사업내역 삭제
			outputHash.put("RESULT",""+cuserbizauthDAO.executeUpdate("common.CuserbizauthDAO.deleteByUserId",in));
				
			// 트랜잭션 처리
			cusergrouproleDAO = new CusergrouproleDAO(cuserbizauthDAO.getDBAssistant());
			// 사용자 그룹 롤 삭제
			outputHash.put("RESULT",""+cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.deleteByUserId",in));
	        	
			// 트랜잭션 처리
			cusermenuactauthDAO = new CusermenuactauthDAO(cuserbizauthDAO.getDBAssistant());
			// 사용자 메뉴 권한 삭제
			outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.deleteByUserId",in));
			
			// 트랜잭션 처리
			caccessreportDAO = new CaccessreportDAO(cuserbizauthDAO.getDBAssistant());
			// 접근 이력 삭제
			outputHash.put("RESULT",""+caccessreportDAO.executeUpdate("common.CaccessreportDAO.deleteByUserId",in));
	        
			// 트랜잭션 처리
			cuserDAO = new CuserDAO(cuserbizauthDAO.getDBAssistant());
			// 사용자 삭제
            outputHash.put("RESULT",""+cuserDAO.executeUpdate("common.CuserDAO.delete",in));
            
			// The history lookup runs inside the same transaction, after the deletes. If no row
			// comes back, hparam holds only UPD_ID and UPD_DT.
			rsHstData = cusergrouproleDAO.getHstData(in);
        	HashMap hparam = new HashMap();
			if (rsHstData != null && rsHstData.next()) {
				for(int i=1; i<=rsHstData.getColumnCount(); i++){
					hparam.put(rsHstData.getColumnName(i), rsHstData.getObject(i));
				}
				
			}
			hparam.put("UPD_ID", in.get("SESS_USER_ID"));
			hparam.put("UPD_DT", in.get("TODAY"));

        	outputHash.put("RESULT",""+cuserDAO.executeUpdate("common.CuserDAO.updateHst",hparam));
	        
			// The single commit covers every delete and the history update. RESULT holds the count
			// from updateHst.
			cuserbizauthDAO.commit();
		} catch (Exception e) {
			// A failure during the pre-checks rethrows without a rollback, because the transaction
			// has not started.
			try {
				if (cuserbizauthDAO != null) {
					cuserbizauthDAO.rollback();
				}
			}catch(Exception ign){}
			throw e;
		}finally {
			// Each DAO, including the pre-check DAO, is closed in its own try, so one failing
			// close does not skip the rest.
			try {
				if (cuserbizauthDAO != null) {
					cuserbizauthDAO.close();
				}	
			} catch (Exception e) {}
			try {
				if (cusergrouproleDAO != null) {
					cusergrouproleDAO.close();
				}	
			} catch (Exception e) {}
			try {
				if (cusermenuactauthDAO != null) {
					cusermenuactauthDAO.close();
				}	
			} catch (Exception e) {}
			try {
				if (caccessreportDAO != null) {
					caccessreportDAO.close();
				}	
			} catch (Exception e) {}
			try {
				if (cuserDAO != null) {
					cuserDAO.close();
				}
			} catch (Exception e) {}
			try {
				if (checkUserDAO != null) {
					checkUserDAO.close();
				}
			} catch (Exception e) {}
		
		}
		
		
		return outputHash;
	}

}
