/*
 * Creates a user group and binds users to it with roles in one transaction. It inserts the group
 * row from the input, then reads the largest GROUP_ID back as the new group's ID. For each
 * non-empty USER_ID entry it inserts a binding with the ROLE_ID at the same index, and then a
 * history row. Every DAO shares the group DAO's DB assistant, and only the group DAO is begun,
 * committed or rolled back.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CgroupDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CGroupRegistAction extends CommonAction{	

	public HashMap execute(HashMap in) throws Exception {
		CgroupDAO 		   		 	cgroupDAO 				= null;
		CusergrouproleDAO 		 	cusergrouproleDAO	 	= null;		
		HashMap		 				param                   = null;
		CacheResultSet				rs 						= null;
		Integer 		 			GROUP_ID            	= null;
		HashMap 					outputHash 				= new HashMap();		

		try{
			/***** Date인수 추가 *****/
			in.put("TODAY", DateHelper.format(new Date(),"yyyyMMddHHmmss"));		
			
			new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if(langType==null){
				langType = "ko-KR";
			}
			
			cgroupDAO 			= new CgroupDAO();	
			cgroupDAO.begin();
			
			/****사용자 그룹테이블에 insert*********************/
			outputHash.put("RESULT",""+cgroupDAO.executeUpdate("common.CgroupDAO.insert", in));	
			/*****************************************************/			
						
			/** 최신의 GROUP_ID 가져옴 ****/		
			rs = cgroupDAO.getMaxId();
	        // If the max-ID query returns no row, GROUP_ID stays null and the bindings are written
	        // with a null group.
	        if(rs.next()){
	        	GROUP_ID = new Integer(rs.getInt("GROUP_ID"));
	        }
	        /*************************/			
			
			Object USER_ID  			= in.get("USER_ID");
			Object ROLE_ID  			= in.get("ROLE_ID");
			ArrayHelper ah  			= new ArrayHelper();
			// Entry i of the user array and entry i of the role array form one binding.
			Object USER_ID_ARRAY[]  	= ah.fetchArrayOfArray(USER_ID);
			Object ROLE_ID_ARRAY[]  	= ah.fetchArrayOfArray(ROLE_ID);
			
			/** 사용자 그룹바인딩 테이블에 insert *********************/
			cusergrouproleDAO 			= new CusergrouproleDAO(cgroupDAO.getDBAssistant());	
			
			for(int i=0; USER_ID_ARRAY != null && i < USER_ID_ARRAY.length; i ++)				
			{	
				// Blank USER_ID entries are skipped, so empty form rows add no binding.
				if(!"".equals(USER_ID_ARRAY[i].toString()))
				{
					String USER_IDStr 			= (String)USER_ID_ARRAY[i];	
					String ROLE_IDStr 			= (String)ROLE_ID_ARRAY[i];
					param = new HashMap();
					param.put("USER_ID", USER_IDStr);
					param.put("GROUP_ID", GROUP_ID);
					param.put("ROLE_ID",ROLE_IDStr);
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					
					/***** Date인수 추가 *****/
					param.put("TODAY", DateHelper.format(new Date(),"yyyyMMddHHmmss"));
					
					/** 그룹별 롤 등록 *******/	
					outputHash.put("RESULT",""+cgroupDAO.executeUpdate("common.CusergrouproleDAO.insert", param));
					/*********************/
					
					/** 이력 저장 ****/	
					param.put("CRE_ID", in.get("SESS_USER_ID"));
					param.put("CRE_DT", param.get("TODAY"));
					cusergrouproleDAO.executeUpdate("common.CusergrouproleDAO.insertHist", param);
					/*********************/
				}			
			}			
			/**********************/
			cgroupDAO.commit();
			// RESULT is the row count of the last insert run: the last binding insert, or the
			// group insert if no user was bound.
			return outputHash;	
			
		}catch(Exception e){
			try{if(cgroupDAO!=null)cgroupDAO.rollback();   			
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
