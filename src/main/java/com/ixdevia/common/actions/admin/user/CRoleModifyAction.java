/*
 * Replaces a role's user and group assignments and then updates the role itself, all in one
 * transaction opened on the user-group-role DAO. First every assignment row for ROLE_ID is
 * deleted. Then each non-blank USER_ID entry is re-inserted with the GROUP_ID at the same index,
 * and a history row is written for it. The role row is updated last. Any failure rolls the whole
 * sequence back and rethrows.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CroleDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.HashMap;

import jspeed.base.util.DateHelper;

public class CRoleModifyAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CroleDAO croleDAO = null;
		CusergrouproleDAO cusergrouproleDAO = null;
		HashMap param = null;
		HashMap outputHash = null;
		
		try {
			// TODAY is put into the caller's map so that the deleteByRoleId and role update
			// statements, which take in directly, can read it.
			in.put("TODAY", DateHelper.format(new java.util.Date(), "yyyyMMddHHmmss"));
			
			outputHash = new HashMap();
			cusergrouproleDAO = new CusergrouproleDAO();
			cusergrouproleDAO.begin();
			
			Object userIds = in.get("USER_ID");
			Object groupIds = in.get("GROUP_ID");
			
			ArrayHelper ah = new ArrayHelper();
			
			Object[] userIdArray = ah.fetchArrayOfArray(userIds);
			Object[] groupIdArray = ah.fetchArrayOfArray(groupIds);
			
			new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if(langType == null) langType = "ko-KR";
			
			// Deleting first means the loop below rebuilds the full set, so an empty USER_ID list
			// leaves the role with no assignments.
			outputHash.put("RESULT", "" + cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.deleteByRoleId", in));
			
			for(int i = 0; userIdArray != null && i < userIdArray.length; i++) {
				if(!"".equals(userIdArray[i].toString())) {
					String userId = (String)userIdArray[i];
					String groupId = (String)groupIdArray[i];
					
					param = new HashMap();
					param.put("USER_ID", userId);
					param.put("GROUP_ID", groupId);
					param.put("ROLE_ID", (Integer)in.get("ROLE_ID"));
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					param.put("TODAY", DateHelper.format(new java.util.Date(), "yyyyMMddHHmmss"));
					
					outputHash.put("RESULT", "" + cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insert", param));
					
					// CRE_ID and CRE_DT are added after the insert, so the history row carries the
					// same TODAY stamp as the assignment it records.
					param.put("CRE_ID", in.get("SESS_USER_ID"));
					param.put("CRE_DT", param.get("TODAY"));
					cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insertHist", param);
				}
			}
			
			// Built on the same DB assistant, so the role update falls under the commit and
			// rollback called on cusergrouproleDAO.
			croleDAO = new CroleDAO(cusergrouproleDAO.getDBAssistant());
			// RESULT is overwritten on each call, so the value returned is the string form of this
			// update's count.
			outputHash.put("RESULT", "" + croleDAO.executeUpdate("common.CroleDAO.update", in));
			
			cusergrouproleDAO.commit();
		} catch(Exception e) {
			try { if(cusergrouproleDAO != null) cusergrouproleDAO.rollback(); } catch(Exception ex) {}
			throw e;
		} finally {
			try { if(cusergrouproleDAO != null) cusergrouproleDAO.close(); } catch(Exception ex) {}
			try { if(croleDAO != null) croleDAO.close(); } catch(Exception ex) {}
		}		
		return outputHash;
	}
}
