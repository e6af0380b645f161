/*
 * Replaces a group's user-role bindings and updates the group record in one transaction. After the
 * session confirms the caller has authority over GROUP_ID, it deletes every binding of the group.
 * It then inserts one binding and one history row for each non-empty USER_ID entry, paired with
 * the ROLE_ID entry at the same index. Last, it runs the group update with the original input map.
 * Every later DAO is built on the first DAO's DB assistant, and only that first DAO is begun,
 * committed or rolled back.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CgroupDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.util.DateHelper;

public class CGroupModifyAction extends CommonAction{	

	/**
	 * RESULT holds the row count of the last statement run, which on success is the group update.
	 */
	public HashMap execute(HashMap in) throws Exception {
		CgroupDAO 		   		 cgroupDAO 				= null;
		CusergrouproleDAO 		 cusergrouproleDAO	 	= null;		
		HashMap		 param                              = null;
		HashMap 			outputHash 					= new HashMap();		

		try{
			/***** Date인수 추가 *****/
			in.put("TODAY", DateHelper.format(new Date(),"yyyyMMddHHmmss"));			
			
			
			cusergrouproleDAO 			= new CusergrouproleDAO();	
			cusergrouproleDAO.begin();
			ICode msgCode = new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if(langType==null){
				langType = "ko-KR";
			}
			
			/** 사용자 그룹 생성자와 수정 그룹 담당자 확인 **/
			SessionHelper sessionHelper = new SessionHelper(getSession());
			// The authority check runs before any delete, so a caller without authority changes
			// nothing; the error text is looked up in the session language, which is ko-KR when
			// none is set.
			boolean createAuthYn = sessionHelper.isGroupAuth((Integer)in.get("GROUP_ID"));
			if(!createAuthYn)
				throw new Exception(msgCode.getCCdNm("9916", langType));//"You can't modify group because your are not group creator."
			
			
			/****************전체 삭제*****************************/
			outputHash.put("RESULT",""+cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.deleteByGroupId", in));
			/*****************************************************/			
						
			Object USER_ID  			= in.get("USER_ID");
			Object ROLE_ID  			= in.get("ROLE_ID");
			ArrayHelper ah  			= new ArrayHelper();
			// USER_ID and ROLE_ID are read as parallel arrays, so entry i of each forms one
			// binding.
			Object USER_ID_ARRAY[]  	= ah.fetchArrayOfArray(USER_ID);
			Object ROLE_ID_ARRAY[]  	= ah.fetchArrayOfArray(ROLE_ID);
			
			// The variable now points at a new DAO on the same DB assistant, and the later commit,
			// rollback and close calls go to this new instance.
			cusergrouproleDAO 			= new CusergrouproleDAO(cusergrouproleDAO.getDBAssistant());	
			
			for(int i=0; USER_ID_ARRAY != null && i < USER_ID_ARRAY.length; i ++)				
			{	
				// Blank USER_ID entries are skipped, so empty form rows add no binding.
				if(!"".equals(USER_ID_ARRAY[i].toString()))
				{
					String USER_IDStr 			= (String)USER_ID_ARRAY[i];	
					String ROLE_IDStr 			= (String)ROLE_ID_ARRAY[i];
					param = new HashMap();
					param.put("USER_ID", USER_IDStr);
					param.put("GROUP_ID", (Integer)in.get("GROUP_ID"));
					param.put("ROLE_ID",ROLE_IDStr);
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					
					/***** Date인수 추가 *****/
					param.put("TODAY", DateHelper.format(new Date(),"yyyyMMddHHmmss"));
					
					/** 그룹별 롤 등록 *******/	
					outputHash.put("RESULT",""+cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insert", param));
					/*********************/
					
					/** 이력 저장 ****/	
					param.put("CRE_ID", in.get("SESS_USER_ID"));
					// The history row reuses the binding's map, so it carries the binding fields
					// plus the creator ID and the same timestamp as the insert.
					param.put("CRE_DT", param.get("TODAY"));
					cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insertHist", param);
					/*********************/
				}			
			}			
			/**********************/
			
			
			/** 사용자 그룹 수정 **************/	
			cgroupDAO = new CgroupDAO(cusergrouproleDAO.getDBAssistant());			
			outputHash.put("RESULT",""+cgroupDAO.executeUpdate("common.CgroupDAO.update", in));
			/*****************************************************************/
			
			cusergrouproleDAO.commit();
			return outputHash;	
			
		}catch(Exception e){
			// A failure during rollback is swallowed so that the original exception reaches the
			// caller.
			try{if(cusergrouproleDAO!=null)cusergrouproleDAO.rollback();   			
			}catch(Exception ef){}
    		throw e;
		} finally{
    		try{if(cusergrouproleDAO!=null) cusergrouproleDAO.close();
    		}catch(Exception e){}
    		try{if(cgroupDAO!=null) cgroupDAO.close();
    		}catch(Exception e){}
    	}		
	}	
}
