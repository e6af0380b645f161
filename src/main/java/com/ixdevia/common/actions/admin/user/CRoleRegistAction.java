/*
 * Creates a role, reads back its id and assigns it to the listed users with their groups, all in
 * one transaction begun on the role DAO. The new ROLE_ID comes from getMaxId after the insert, so
 * it is taken as the highest id at that moment. Each non-blank USER_ID entry is paired with the
 * GROUP_ID at the same index and written as an assignment plus a history row.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CroleDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CRoleRegistAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CroleDAO croleDAO = null;
		CusergrouproleDAO cusergrouproleDAO = null;
		HashMap param = null;
		CacheResultSet rs = null;
		Integer roleId = null;
		HashMap outputHash = new HashMap();
		
		try {	

			in.put("TODAY", DateHelper.format(new java.util.Date(), "yyyyMMddHHmmss"));
			
			new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if(langType == null) langType = "ko-KR";
			
			croleDAO = new CroleDAO();
			croleDAO.begin();
			
			outputHash.put("RESULT", "" + croleDAO.executeUpdate("common.CroleDAO.insert", in));
			// If getMaxId returns no row, roleId stays null and the assignment rows are written
			// with a null ROLE_ID.
			rs = croleDAO.getMaxId();
			if(rs.next())
				roleId = new Integer(rs.getInt("ROLE_ID"));
			
			Object userIds = in.get("USER_ID");
			Object groupIds = in.get("GROUP_ID");
			
			ArrayHelper ah = new ArrayHelper();
			
			Object[] userIdArray = ah.fetchArrayOfArray(userIds);
			Object[] groupIdArray = ah.fetchArrayOfArray(groupIds);
			
			// Shares the role DAO's DB assistant, so the assignment inserts fall under croleDAO's
			// commit or rollback.
			cusergrouproleDAO = new CusergrouproleDAO(croleDAO.getDBAssistant());
			
			for(int i = 0; userIdArray != null && i < userIdArray.length; i++) {
				if(!"".equals(userIdArray[i].toString())) {
					String userId = (String)userIdArray[i];
					String groupId = (String)groupIdArray[i];
					
					param = new HashMap();
					param.put("USER_ID", userId);
					param.put("GROUP_ID", groupId);
					param.put("ROLE_ID", roleId);
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					// Each row formats its own timestamp, so rows written across a second boundary
					// can carry different TODAY values.
					param.put("TODAY", DateHelper.format(new java.util.Date(), "yyyyMMddHHmmss"));
					
					// With no non-blank users, RESULT keeps the role insert's count; otherwise it
					// ends as the last assignment insert's count.
					outputHash.put("RESULT", "" + cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insert", param));

					param.put("CRE_ID", in.get("SESS_USER_ID"));
					param.put("CRE_DT", param.get("TODAY"));
					cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insertHist", param);
				}
			}
			
			croleDAO.commit();
		} catch(Exception e) {
			try { if(croleDAO != null) croleDAO.rollback(); } catch(Exception ex) {}
			throw e;
		} finally {
			try { if(cusergrouproleDAO != null) cusergrouproleDAO.close(); } catch(Exception ex) {}
			try { if(croleDAO != null) croleDAO.close(); } catch(Exception ex) {}
		}		
		return outputHash;
	}
}
