/*
 * Copies a set of group/role pairs onto each user in a list, all inside one transaction. For each
 * non-empty user id, mode "C" first deletes that user's existing group-role rows. It then pairs
 * each non-empty group id with the role id at the same index, checks whether that exact key
 * already exists, and inserts the row only if it does not. The transaction commits after every
 * user is processed. On any exception it rolls back and rethrows, and the DAO is always closed in
 * finally.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CUserGroupRoleCopyAction extends CommonAction {

	@Override
	public HashMap execute(HashMap in) throws Exception {
		CusergrouproleDAO cusergrouproleDAO = new CusergrouproleDAO();
		
		HashMap param = null;
		CacheResultSet rs = null;
		HashMap outputHash = new HashMap();
		try {
			// A 14-digit stamp such as 20240131235959 goes into the input map. Each inserted row
			// gets its own fresh stamp further down.
			in.put("TODAY",DateHelper.format(new Date(), "yyyyMMddHHmmss"));
			
			@SuppressWarnings("unused")
			ICode msgCode = new CodeImpl();
	        String langType = (String)in.get("SESS_LANG_TYPE");
	        if(langType == null ) {
	        	langType = "ko-KR";
	        }
	        @SuppressWarnings("unused")
			SessionHelper sessionHelper = new SessionHelper(getSession());
	        
	        // The transaction starts before any delete, so each user's deletes and inserts commit
	        // or roll back together.
	        cusergrouproleDAO.begin();

	        Object userIds	  = in.get("USER_ID");	//사용자ID
	        Object roleIds	  = in.get("ROLE_ID");	//롤ID
	        Object groupIds	  = in.get("GROUP_ID");	//그룹ID
	        
	        ArrayHelper ah = new ArrayHelper();
	        Object[] userIdArray	= ah.fetchArrayOfArray(userIds);
	        Object[] roleIdArray	= ah.fetchArrayOfArray(roleIds);
	        Object[] groupIdArray	= ah.fetchArrayOfArray(groupIds);
	        //C : 초기화 시키고 복사, A : 현재 설정내역에 추가만 함
	        String copyGubun	= (String) in.get("COPY_GUBUN");
	        

	        // The user loop reads userIdArray.length with no null check, unlike the group loop, so
	        // USER_ID must be supplied. Empty entries are skipped, but a null entry would throw on
	        // toString.
	        for(int i=0; i < userIdArray.length ; i++) {
	        	if(!"".equals(userIdArray[i].toString())) {
	        		String userId	= (String) userIdArray[i];
	        		
	        		HashMap uparam = new HashMap(); 
	        		uparam.put("USER_ID",userId);
	        		// Any COPY_GUBUN other than "C", including null, leaves the existing rows in
	        		// place.
	        		if("C".equals(copyGubun)) {
	        			//사용자 그룹 롤 삭제
	        			cusergrouproleDAO.deleteByUserId(uparam);
	        		}
		            // A null group array skips this loop. In "C" mode the user then ends with no
		            // rows. roleIdArray is read at the same index k, so it must be at least as
		            // long as groupIdArray.
		            for(int k=0; groupIdArray != null && k<groupIdArray.length ;k++) {
		            	if(!"".equals(groupIdArray[k].toString())) {
		            		String groupId 	= (String)groupIdArray[k];
				            String roleId 	= (String)roleIdArray[k];
				            
				            param = new HashMap();
							param.put("USER_ID",userId);
							param.put("GROUP_ID", groupId);
							param.put("ROLE_ID", roleId);
							param.put("SESS_USER_ID",in.get("SESS_USER_ID"));
							param.put("TODAY",DateHelper.format(new Date(), "yyyyMMddHHmmss"));
							// The key lookup makes a rerun idempotent. Copying the same pair twice
							// onto one user inserts it only once.
							rs = cusergrouproleDAO.findByKey(param);	//키값의 그룹롤 중복체크
							if(!rs.next()) {
								cusergrouproleDAO.insert(param);	//사용자 그룹 롤 등록
							}
							
		            	}
		            }
	        	}
	        }
	        
	        // RESULT is set before commit. If commit throws, the catch rethrows and the caller
	        // never receives this map.
	        outputHash.put("RESULT","SUCCESS");
			cusergrouproleDAO.commit();

		} catch (Exception e) {
			try {
				// A failing rollback is swallowed so that the original exception is the one
				// rethrown.
				cusergrouproleDAO.rollback();
			}catch(Exception ign){}
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if (cusergrouproleDAO != null) {
					cusergrouproleDAO.close();
				}	
			} catch (Exception e) {}
		}
		
		
		return outputHash;
	}

}
