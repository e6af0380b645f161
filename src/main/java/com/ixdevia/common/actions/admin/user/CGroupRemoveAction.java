/*
 * Deletes a user group together with its role menu-action authorities, business authorities and
 * user-role bindings. It refuses when any user still belongs to the group. That membership check
 * runs first. If it passes, the deletes run in this order: menu-action authorities, business
 * authorities, user-role bindings, then the group row, each keyed by GROUP_ID from the input. The
 * menu-action DAO is the one begun and committed, and the business-authority and group DAOs share
 * its DB assistant.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CgroupDAO;
import com.ixdevia.common.dao.CgrouprolebizauthDAO;
import com.ixdevia.common.dao.CgrouprolemenuactauthDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CGroupRemoveAction extends CommonAction{	
	
	public HashMap execute(HashMap in) throws Exception {
		CgrouprolemenuactauthDAO 	cgrouprolemenuactauthDAO = null;
		CgrouprolebizauthDAO 		cgrouprolebizauthDAO 	 = null;
		CusergrouproleDAO 			cusergrouproleDAO 		 = null;
		CgroupDAO 					cgroupDAO 		 		 = null;
		CacheResultSet 				rst 	  = null;
		HashMap						outputHash = null;
		
		try {
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
			outputHash = new HashMap();
			ICode msgCode = new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if(langType==null){
				langType = "ko-KR";
			}
			
			cusergrouproleDAO 	 = new CusergrouproleDAO();
			// GROUP_ID is turned into text for the lookup; an absent value becomes the text
			// "null".
			String group_id 	 =  ""+(Integer)in.get("GROUP_ID");
			rst = cusergrouproleDAO.findByGroupId(group_id);
			
			
			/*******  사용자 그룹에 사용자가 있을 경우 삭제 허용 하지 않음 *********/	
			if(rst!=null && rst.next()){
				throw new Exception(msgCode.getCCdNm("9926", langType));//"You can't delete group because user belonged to the group."
			}
			/**************************************************/
						
			cgrouprolemenuactauthDAO = new CgrouprolemenuactauthDAO();
			cgrouprolemenuactauthDAO.begin();
			
			/*******  그룹별 롤에 대한 메뉴 권한 삭제 **********************************/
			outputHash.put("RESULT",""+cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.deleteByGroupId", in));
			/*****************************************************************/
						
			/*******  그룹별 롤에 대한 업무 권한 삭제 **********************************/
			cgrouprolebizauthDAO 	 = new CgrouprolebizauthDAO(cgrouprolemenuactauthDAO.getDBAssistant());			
			outputHash.put("RESULT",""+cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.deleteByGroupId", in));
			/*****************************************************************/
			
			/*******  사용자 그룹 롤 삭제 **************************************************/
			outputHash.put("RESULT",""+cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.deleteByGroupId", in));
			/*****************************************************************/			
			
			/*******  사용자 그룹 삭제 *****************************************************/
			cgroupDAO 				 = new CgroupDAO(cgrouprolemenuactauthDAO.getDBAssistant());
			outputHash.put("RESULT",""+cgroupDAO.executeUpdate("common.CgroupDAO.delete", in));
			/*****************************************************************/
			
			cgrouprolemenuactauthDAO.commit();
			// RESULT is the row count of the group delete, the last statement run.
			return outputHash;
			
		} catch (Exception e){
			try{
				if (cgrouprolemenuactauthDAO != null) cgrouprolemenuactauthDAO.rollback();
			} catch (Exception e2) {}
			throw e;
		} finally {
			// Each close has its own try, so a failure closing one DAO does not stop the others
			// from closing.
			try{
				if (cgrouprolemenuactauthDAO!=null) cgrouprolemenuactauthDAO.close();
			} catch (Exception e) {}  
			try{
				if (cgrouprolebizauthDAO!=null) cgrouprolebizauthDAO.close();
			} catch (Exception e) {}
			try{
				if(cusergrouproleDAO!=null) cusergrouproleDAO.close();
			}catch(Exception e) {}
			try{
				if(cgroupDAO!=null) cgroupDAO.close();
			}catch(Exception e) {}
		}
	}
}
