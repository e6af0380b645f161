/*
 * Deletes a role and everything that references it by ROLE_ID, but first refuses if any
 * user-group-role row still holds that role. The check runs on its own DAO, outside the
 * transaction. Once it passes, the code deletes menu-action authorities, business authorities,
 * assignments and the role row in that order. These deletes go through DAOs that share one DB
 * assistant and are committed together. Any failure rolls the deletes back and rethrows.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CgrouprolebizauthDAO;
import com.ixdevia.common.dao.CgrouprolemenuactauthDAO;
import com.ixdevia.common.dao.CroleDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CRoleRemoveAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CgrouprolemenuactauthDAO cgrouprolemenuactauthDAO = null;
		CgrouprolebizauthDAO cgrouprolebizauthDAO = null;
		CusergrouproleDAO cusergrouproleDAO = null;
		CusergrouproleDAO checkDAO = null;
		CroleDAO croleDAO = null;
		HashMap outputHash = null;
		
		try {
			in.put("TODAY", DateHelper.format(new java.util.Date(), "yyyyMMddHHmmss"));
			outputHash = new HashMap();

			ICode msgCode = new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if(langType == null) langType = "ko-KR";
			
			new SessionHelper(getSession());
			
			boolean createAuthYn = true;
			checkDAO = new CusergrouproleDAO();
			// ROLE_ID must be an Integer here; the check passes it to findByRoleId as its decimal
			// string, so 12 becomes "12".
			Integer role_id = (Integer)in.get("ROLE_ID");
			// a role still assigned to users cannot be removed
			CacheResultSet cRst = checkDAO.findByRoleId("" + role_id.intValue());
			if(cRst != null && cRst.next())
				throw new Exception(msgCode.getCCdNm("9927",langType));
            			
			cgrouprolemenuactauthDAO = new CgrouprolemenuactauthDAO();
			cgrouprolemenuactauthDAO.begin();
			
			// Dependent authority rows are removed before the role row itself, and RESULT holds
			// the last statement's count on return.
			outputHash.put("RESULT", "" + cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.deleteByRoleId", in));
			cgrouprolebizauthDAO = new CgrouprolebizauthDAO(cgrouprolemenuactauthDAO.getDBAssistant());
			outputHash.put("RESULT", "" + cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.deleteByRoleId", in));
			
			cusergrouproleDAO = new CusergrouproleDAO(cgrouprolemenuactauthDAO.getDBAssistant());
			outputHash.put("RESULT", "" + cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.deleteByRoleId", in));
			
			croleDAO = new CroleDAO(cgrouprolemenuactauthDAO.getDBAssistant());
			outputHash.put("RESULT", "" + croleDAO.executeUpdate("common.CroleDAO.delete", in));
			// This single commit on the first DAO finishes all four deletes, since the other DAOs
			// were built on its DB assistant.
			cgrouprolemenuactauthDAO.commit();
		} catch(Exception e) {
			try { if(cgrouprolemenuactauthDAO != null) cgrouprolemenuactauthDAO.rollback(); } catch(Exception ex) {}
			throw e;
		} finally {
			try { if(cgrouprolemenuactauthDAO != null) cgrouprolemenuactauthDAO.close(); } catch(Exception ex) {}
			try { if(cgrouprolebizauthDAO != null) cgrouprolebizauthDAO.close(); } catch(Exception ex) {}
			try { if(cusergrouproleDAO != null) cusergrouproleDAO.close(); } catch(Exception ex) {}
			try { if(croleDAO != null) croleDAO.close(); } catch(Exception ex) {}			
			try { if(checkDAO != null) checkDAO.close(); } catch(Exception ex) {}
		}
		return outputHash;
	}
}
