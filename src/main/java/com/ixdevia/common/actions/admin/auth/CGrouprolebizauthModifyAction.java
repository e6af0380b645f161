/*
 * Replaces the business-function authorizations of user groups and roles inside one DAO
 * transaction. It first deletes the existing rows, then inserts the submitted ones and writes a
 * history row after each insert. Two input shapes are handled: an array of business ids for one
 * group and role, or one business for arrays of groups and roles. Any exception rolls the
 * transaction back and is rethrown, and the DAO is closed in every case.
 */
package com.ixdevia.common.actions.admin.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CgrouprolebizauthDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.util.DateHelper;

/**
 * <pre>
 * 
 * [  시     스     템  ]  : 공통관리<br>
 * [업     무     명  ]  : CGrouprolebizauthGrouprolebizauthModify<br>
 * [기 능  설  명  ]  : Class Name : CGrouprolebizauthModifyAction<br>
 *                Description : 사용자 그룹에 따른 업무 권한 정보<br>
 * [  주 의  사 항  ]  : <br>
 * 
 */

public class CGrouprolebizauthModifyAction extends CommonAction
{

	/**
	 * Reads its values from the keys of in and returns a map whose RESULT holds the last
	 * executeUpdate count as a String. If neither branch matches, nothing is deleted or inserted
	 * and an empty map is returned after the commit.
	 */
	public HashMap execute(HashMap in) throws Exception {
		CgrouprolebizauthDAO cgrouprolebizauthDAO = null;		
		HashMap param = null;
		HashMap outputHash = null;		
		try
		{			
			outputHash = new HashMap();	
			
			//code 객체 생성
			new CodeImpl();	
			
			// session에서 language 속성 가져오기
			String langType = (String) in.get("SESS_LANG_TYPE");
			if ( langType == null ) {				
				langType = "ko-KR";
			}
			
			new SessionHelper( getSession() );						
			
			/* 패키지ID, 상위업무ID, 업무ID, 사용자그룹ID, 역할ID, 권한구분코드 */
			Object pkgIds				= in.get("PKG_ID");
			Object parBizIds			= in.get("PAR_BIZ_ID");
			Object bizIds				= in.get("BIZ_ID");
			Object groupIds				= in.get("GROUP_ID");
			Object roleIds				= in.get("ROLE_ID");
			Object authTpCds			= in.get("AUTH_TP_CD");
			
			ArrayHelper ah = new ArrayHelper();
			
			cgrouprolebizauthDAO = new CgrouprolebizauthDAO();		
			// The transaction opened here is ended by commit below or by rollback in the catch, so
			// every delete and insert lands together or not at all.
			cgrouprolebizauthDAO.begin();

			// This branch needs GROUP_ID and ROLE_ID to be single Integer values; an array there
			// throws ClassCastException, which rolls everything back.
			if( ah.isArray(bizIds) && ah.validCntCheck(bizIds) ){
				/*
				 * 선택된 row가 1 개 이상인 경우
				 */				
				Integer groupId				= (Integer)groupIds;
				Integer roleId				= (Integer)roleIds;
				
				// The four arrays are read with the same index, so they must be parallel and at
				// least as long as bizIdArray, or the loop throws and the delete is undone.
				Object[] pkgIdArray			= ah.fetchArrayOfArray(pkgIds);				
				Object[] parBizIdArray		= ah.fetchArrayOfArray(parBizIds);
				Object[] bizIdArray			= ah.fetchArrayOfArray(bizIds);
				Object[] authTpCdArray		= ah.fetchArrayOfArray(authTpCds);
				
				Integer pkgId				= null;
				Integer parBizId			= null;
				Integer bizId				= null;
				String authTpCd				= null;
				
				//선택된 권한 지우기
				outputHash.put("RESULT",cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.deleteByGroupIdRoleId", in)+"");
				
				// Only the first element is checked for null or empty; if it is "", no rows are
				// inserted, but the delete above has already run, so the group and role keep no
				// authorizations.
				for(int i = 0; (bizIdArray != null) && (i < bizIdArray.length) && (bizIdArray[0] != null) && !("".equals(bizIdArray[0])); i++){
					// Parsing through toString accepts either an Integer or a numeric String; a
					// non-numeric value throws NumberFormatException and triggers rollback.
					pkgId			= new Integer( Integer.parseInt(pkgIdArray[i].toString()) );
					parBizId		= new Integer( Integer.parseInt(parBizIdArray[i].toString()) );
					bizId			= new Integer( Integer.parseInt(bizIdArray[i].toString()) );						
					authTpCd		= (String)authTpCdArray[i];	
				
					param = new HashMap();                   
					param.put("PKG_ID",				pkgId);
					param.put("PAR_BIZ_ID",			parBizId);
					param.put("BIZ_ID", 			bizId);
					param.put("GROUP_ID",			groupId);
					param.put("ROLE_ID",			roleId);
					param.put("AUTH_TP_CD", 		authTpCd);
					param.put("SESS_USER_ID",		in.get("SESS_USER_ID"));		
					// TODAY is a 14-digit yyyyMMddHHmmss string taken once per row.
					param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));

					// RESULT is overwritten on each pass, so only the count of the final insert is
					// returned.
					outputHash.put("RESULT",cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.insert", param)+"");
					// The same param map is reused for the history row, so its CRE_DT equals the
					// TODAY used by the insert.
					param.put("CRE_ID",	in.get("SESS_USER_ID"));
					param.put("CRE_DT",	param.get("TODAY"));
					
					//history 저장
					cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.insertHist", param);
				}
			}
			else if( ah.isArray(groupIds) && ah.validCntCheck(groupIds) &&
					 ah.isArray(roleIds) && ah.validCntCheck(roleIds)){
				/*
				 * 업무가 1 개이고, 여러 그룹/역할이 선택된 경우
				 */				
				Integer pkgId	= (Integer)pkgIds;
				// In this branch the package, parent and business ids must be single Integers,
				// while groups, roles and auth type codes are parallel arrays read by the same
				// index.
				Integer parBizId	= (Integer)parBizIds;
				Integer bizId	= (Integer)bizIds;
				
				Object[] groupIdArray		= ah.fetchArrayOfArray(groupIds);
				Object[] roleIdArray		= ah.fetchArrayOfArray(roleIds);
				Object[] authTpCdArray		= ah.fetchArrayOfArray(authTpCds);
				
				Integer groupId		= null;
				Integer roleId			= null;
				String authTpCd		= null;				
				
				//선택된 권한 지우기
				outputHash.put("RESULT",cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.deleteByBizId", in)+"");

				// Unlike the first branch, the first element is not checked here; roleIdArray and
				// authTpCdArray must be at least as long as groupIdArray.
				for(int i = 0; (groupIdArray != null) && (i < groupIdArray.length); i++){

					groupId		= new Integer( Integer.parseInt(groupIdArray[i].toString()) );
					roleId		= new Integer( Integer.parseInt(roleIdArray[i].toString()) );
					authTpCd	= (String)authTpCdArray[i];	
					
					param = new HashMap();                   
					param.put("PKG_ID",	pkgId);
					param.put("PAR_BIZ_ID",	parBizId);
					param.put("BIZ_ID", 		bizId);
					param.put("GROUP_ID",		groupId);
					param.put("ROLE_ID",		roleId);
					param.put("AUTH_TP_CD", 	authTpCd);
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
					
					outputHash.put("RESULT",cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.insert", param)+"");
					
					//history 저장
					param.put("CRE_ID",	in.get("SESS_USER_ID"));
					param.put("CRE_DT",	param.get("TODAY"));
					cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.insertHist", param);
				}
			}
					
			cgrouprolebizauthDAO.commit();
						
		} catch (Exception e) {			
			try {
				// A failing rollback is swallowed so that the original exception is the one
				// rethrown.
				if(cgrouprolebizauthDAO!=null) cgrouprolebizauthDAO.rollback();	} catch (Exception exp) {}
				throw e;
		
		} finally {
			try {
				// Closing runs after both commit and rollback; errors while closing are ignored.
				if(cgrouprolebizauthDAO != null) cgrouprolebizauthDAO.close();
			} catch (Exception e) {}
		}
		return outputHash;
	}
}
