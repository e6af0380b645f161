/*
 * Registers a new user in one transaction owned by cuserDAO. It rejects the request with message
 * 9910 if the LOGIN_ID already exists. It then encrypts the password, forces ACTIVE_YN to "Y",
 * records the requester's IP and a timestamp, and inserts the user. The generated USER_ID is read
 * back by login id and used for the detail rows and the group-role rows with their history. These
 * DAOs share cuserDAO's DB assistant. A first commit persists all of that. A history update built
 * from getHstData follows and is committed separately.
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

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.Cipher;
import jspeed.base.util.DateHelper;

/**
 * Description : 사용자 등록 Action 클래스
 */
public class CUserRegistAction extends CommonAction {

	@Override
	public HashMap execute(HashMap in) throws Exception {
		CuserDAO cuserDAO = null;
		CuserdetailDAO cuserdetailDAO = null;
		CusergrouproleDAO cusergrouproleDAO = null;
		HashMap param = null;
		CacheResultSet rs = null;
		CacheResultSet checkRs = null;
		Long userId = null;
		HashMap outputHash = new HashMap();

		try {
			cuserDAO  = new CuserDAO();
			// The transaction starts before the duplicate check, so the check and the insert run
			// through the same DAO.
			cuserDAO.begin(); 
			ICode msgCode = new CodeImpl();
			String langType = (String) in.get("SESS_LANG_TYPE");
			if (langType == null) {
				langType = "ko-KR";
			}
			HashMap aparam = new HashMap();
			aparam.put("LOGIN_ID", (String) in.get("LOGIN_ID"));
			checkRs = cuserDAO.findByLoginId(aparam);
			// Nothing has been written yet when a duplicate login id aborts the request.
			if(checkRs.next()) {				
				throw new Exception(msgCode.getCCdNm("9910", langType));
			}
			
			// The plain password in the input map is replaced by its encrypted form before the
			// insert reads it.
			String cipherPwd = Cipher.parseCipher((String) in.get("USER_PWD"));
			in.put("USER_PWD", cipherPwd);
			in.put("ACTIVE_YN", "Y");
			
			//등록자 ip 
			in.put("USER_IP", getRequest().getRemoteAddr());
			in.put("DEL_YN", in.get("DEL_YN"));
			
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
			in.put("SOC_NO", "");
			
			Object roleIds = in.get("ROLE_ID"); // 롤ID
			Object groupIds = in.get("GROUP_ID"); // 그룹ID
			ArrayHelper ah2 = new ArrayHelper();
			Object[] roleIdArray = ah2.fetchArrayOfArray(roleIds);
			Object[] groupIdArray = ah2.fetchArrayOfArray(groupIds);

			@SuppressWarnings("unused")
			SessionHelper sessionHelper = new SessionHelper(getSession());

			// 사용자정보 저장
			outputHash.put("RESULT",	""+ cuserDAO.executeUpdate("common.CuserDAO.insert", in));
					

			// The insert's result is kept only as RESULT text, so the new USER_ID is looked up by
			// login id. If no row is found, userId stays null and every child row gets a null
			// USER_ID.
			rs = cuserDAO.findByLoginId(aparam);

			if (rs.next()) {
				userId = new Long(rs.getLong("USER_ID"));
			}

			// 사용자상세정보맵 저장  
			Object detailCds 	= in.get("DETAIL_CD");
			Object details 	 	= in.get("DETAIL");

			ArrayHelper ah = new ArrayHelper();
			Object[] detailCdArray = ah.fetchArrayOfArray(detailCds);
			Object[] detailArray = ah.fetchArrayOfArray(details);

			// Codes sent without values get null entries, which become "" below. For example,
			// DETAIL_CD [A, B] with no DETAIL inserts two rows whose DETAIL is "".
			if (detailCdArray!= null && detailArray == null) {
				detailArray = new Object[detailCdArray.length];
			}

			// 트랜잭션 처리
			cuserdetailDAO = new CuserdetailDAO(cuserDAO.getDBAssistant());

			for (int i = 0; detailCdArray!= null && i < detailCdArray.length; i++) {
				String detailCd = (String) detailCdArray[i];

				if (!"".equals(detailCd)) {
					String detail = (detailArray[i] == null ? "": (String) detailArray[i]);
					param = new HashMap();
					param.put("USER_ID", userId);
					param.put("DETAIL_CD", detailCd);
					param.put("DETAIL", detail);
					
					outputHash.put("RESULT",	""+ cuserdetailDAO.executeUpdate("common.CuserdetailDAO.insert",param));
				}
			}

			// 사용자 그룹 롤 등록
			// 트랜잭션 처리
			cusergrouproleDAO = new CusergrouproleDAO(cuserDAO.getDBAssistant()); 
			
			// groupIdArray is read at the same index as roleIdArray, so it must be at least as
			// long.
			for (int i = 0; roleIdArray != null && i < roleIdArray.length; i++) {
				if (!"".equals(roleIdArray[i].toString())) {
					String roleId = (String) roleIdArray[i];
					String groupId = (String) groupIdArray[i];
					param = new HashMap();
					param.put("USER_ID", userId);
					param.put("GROUP_ID", groupId);
					param.put("ROLE_ID", roleId);
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					param.put("TODAY", DateHelper.format(new Date(),	"yyyyMMddHHmmss"));
					
					outputHash.put("RESULT",	""+ cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insert",param));
					param.put("CRE_ID", in.get("SESS_USER_ID"));
					param.put("CRE_DT", param.get("TODAY"));
					cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insertHist",param);
				}
			}
			// This commit persists the user, the details and the group roles. A later failure can
			// roll back only the history step.
			cuserDAO.commit();
			// param here is the last map built by the role loop, or by the detail loop if no role
			// was inserted. If neither loop inserted anything, param is null.
			CacheResultSet rsHstData = cusergrouproleDAO.getHstData(param);
        	
        	HashMap hparam = new HashMap();
			if (rsHstData != null && rsHstData.next()) {
				for(int i=1; i<=rsHstData.getColumnCount(); i++){
					hparam.put(rsHstData.getColumnName(i), rsHstData.getObject(i));
				}
			}
			// UPD_ID and UPD_DT overwrite any same-named columns copied from the history row.
			hparam.put("UPD_ID", in.get("SESS_USER_ID"));
			hparam.put("UPD_DT", in.get("TODAY"));

			outputHash.put("RESULT",""+cuserDAO.executeUpdate("common.CuserDAO.updateHst",hparam));

			cuserDAO.commit();

		} catch (Exception e) {
			// Rollback runs only when cuserDAO was created, and its own failure is swallowed.
			try {
				if (cuserDAO != null) {
					cuserDAO.rollback();
				}
			} catch (Exception ign) {
			}
			throw e;
		} finally {
			try {
				if (cusergrouproleDAO != null) {
					cusergrouproleDAO.close();
				}
			} catch (Exception e) {
			}
			try {
				if (cuserdetailDAO != null) {
					cuserdetailDAO.close();
				}
			} catch (Exception e) {
			}
			try {
				if (cuserDAO != null) {
					cuserDAO.close();
				}
			} catch (Exception e) {
			}
		}
		return outputHash;
	}

}
