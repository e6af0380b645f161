/*
 * Replaces the menu and action access rights of group and role pairs in one transaction and also
 * grants access "Y" on each ancestor menu of a granted menu. Ancestors are found by repeated
 * findByParMenuActId lookups that climb from a parent id until a row whose MENU_ACT_ID equals its
 * PAR_MENU_ACT_ID, or no row, is reached. insertedMenuList keeps concatenated package, parent and
 * menu keys so that no ancestor is inserted twice in one call. Two input shapes are handled, many
 * menus for one pair or one menu for many pairs. Any exception rolls back and is rethrown, and
 * both DAOs are closed in finally.
 */
package com.ixdevia.common.actions.admin.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CgrouprolemenuactauthDAO;
import com.ixdevia.common.dao.CpkgmenumapDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

/**
 * <pre>
 * 
 * [  시     스     템  ]  : 메뉴관리<br>
 * [업     무     명  ]  : 메뉴관리<br>
 * [기 능  설  명  ]  : Class Name : CGrouprolemenuactauthModifyAction<br>
 *                Description : 메뉴관리<br>
 * [  주 의  사 항  ]  : <br>
 * 
 */

public class CGrouprolemenuactauthModifyAction extends CommonAction
{

	/**
	 * Returns a map whose RESULT holds the last executeUpdate count as a String; if neither branch
	 * matches, it commits with no changes.
	 */
	public HashMap execute(HashMap in) throws Exception {
		System.out.println("EXECUTE CGrouprolemenuactauthModifyAction");
		CgrouprolemenuactauthDAO cgrouprolemenuactauthDAO = null;		
		CpkgmenumapDAO cpkgmenumapDAO = null;
		HashMap param = null;
		HashMap outputHash = null;		
		try
		{	
			// This DAO is used only for the ancestor lookups; begin and commit are never called on
			// it, and it is closed in finally.
			cpkgmenumapDAO = new CpkgmenumapDAO();		
			//code 객체 생성
			new CodeImpl();	
			
			// session에서 language 속성 가져오기
			String langType = (String) in.get("SESS_LANG_TYPE");
			if ( langType == null ) {				
				langType = "ko-KR";
			}
			
			new SessionHelper( getSession() );	
			
			outputHash = new HashMap();	
			
			/* 
			 * 패키지ID, 상위메뉴ID, 메뉴ID, 사용자그룹ID, 역할ID, 접근여부 */
			Object pkgIds			= 	in.get("PKG_ID");	
			Object parMenuActIds	=	in.get("PAR_MENU_ACT_ID");
			Object menuActIds		=	in.get("MENU_ACT_ID");
			
			Object groupIds			=	in.get("GROUP_ID");			
			Object roleIds			=	in.get("ROLE_ID");		
			Object accessYNs		=	in.get("ACCESS_YN");		
			
			ArrayHelper ah = new ArrayHelper();
			
			cgrouprolemenuactauthDAO = new CgrouprolemenuactauthDAO();		
			// Every delete and insert below runs in this transaction and is ended by commit or
			// rollback.
			cgrouprolemenuactauthDAO.begin();
			
			// Keys are pkgId, parent id and menu id joined with no separator, e.g. 3, "M10", "M11"
			// gives "3M10M11".
			ArrayList insertedMenuList = new ArrayList();

			// This branch needs GROUP_ID and ROLE_ID to be single Integers; the other four values
			// are parallel arrays.
			if( ah.isArray(menuActIds) && ah.validCntCheck(menuActIds) ){
				/*
				 * 선택된 row가 1 개 이상인 경우
				 */				
				Integer groupId		= (Integer)groupIds;
				Integer roleId			= (Integer)roleIds;
				
				Object[] pkgIdArray	= ah.fetchArrayOfArray(pkgIds);	
				Object[] parMenuActIdArray	= ah.fetchArrayOfArray(parMenuActIds);	
				Object[] menuActIdArray	= ah.fetchArrayOfArray(menuActIds);
				Object[] accessYNArray	= ah.fetchArrayOfArray(accessYNs);
	
				Integer pkgId	= null;
				String parMenuActId	= null;
				String menuActId	= null;
				String accessYN	= null;
	
				
				//선택된 권한 지우기
				outputHash.put("RESULT",cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.deleteByGroupIdNRoleId", in)+"");
				

				int t = 0;
				//선택된 메뉴를 입력하고 부모메뉴 목록을 모은다
				HashMap insertParMenuMap = new HashMap();	
				// Only the first element is checked for empty; with "" nothing is inserted, but
				// the delete above has already cleared the pair's rights.
				for(int i = 0; (menuActIdArray != null) && (i < menuActIdArray.length) && (menuActIdArray[0] != null) && !("".equals(menuActIdArray[0])); i++){
					pkgId				= new Integer( Integer.parseInt(pkgIdArray[i].toString()) );
					parMenuActId			= (String)parMenuActIdArray[i];	
					menuActId			= (String)menuActIdArray[i];	
					accessYN			= (String)accessYNArray[i];
					
					
					boolean parInsertYn = true;
					
					// Scans all submitted rows. For rows (1,"A","B") and (1,"B","C"), the parent
					// "B" of the second row is submitted, so it is not queued, while "A" is queued
					// unless some row has menu "A".
					for(t=0; t<menuActIdArray.length; t++){
						
						Integer tempPkgId = new Integer(Integer.parseInt(pkgIdArray[t].toString()));
						
						if(pkgId.intValue() == tempPkgId.intValue() && parMenuActId.equals(menuActIdArray[t])){
							parInsertYn = false;
						}
					}
										
					if(parInsertYn){
						if(!insertParMenuMap.containsKey(pkgId)){
							insertParMenuMap.put(pkgId, new ArrayList());
						}
						
						ArrayList parMenuList = (ArrayList) insertParMenuMap.get(pkgId);
						if(!parMenuList.contains(parMenuActId)){
							parMenuList.add(parMenuActId);
						}
						
					}
					
					
					// The key is recorded before the insert, so the ancestor walk below skips rows
					// already submitted.
					insertedMenuList.add(""+pkgId+parMenuActId+menuActId);
					
					param = new HashMap();                   
					param.put("PKG_ID",				pkgId);
					param.put("PAR_MENU_ACT_ID",		parMenuActId);
					param.put("MENU_ACT_ID",			menuActId);
					param.put("GROUP_ID",			groupId);
					param.put("ROLE_ID",				roleId);
					param.put("ACCESS_YN", 			accessYN);
					param.put("SESS_USER_ID",		in.get("SESS_USER_ID"));
					param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
					
					// Submitted rows keep their own ACCESS_YN; only ancestors are forced to "Y".
					outputHash.put("RESULT",cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.insert", param)+"");
				}
				
				
				Set set = insertParMenuMap.keySet();
				Iterator keys = set.iterator();
				
				//상위 메뉴를 따라 올라가며 빠진 권한을 추가한다
				while(keys.hasNext()){
					Integer parPkgId = (Integer)keys.next();
					ArrayList parMenuActIdList = (ArrayList)insertParMenuMap.get(parPkgId);
					
					for(int index = 0; index < parMenuActIdList.size(); index++){
						String PMenuActId = (String)parMenuActIdList.get(index);
						boolean rootYN = true;
					
						
						// Each pass looks up the current id and moves to the row's
						// PAR_MENU_ACT_ID. The walk ends when no row comes back or when the row is
						// its own parent.
						while(rootYN){
							HashMap PParam = new HashMap();
							PParam.put("MENU_ACT_ID", PMenuActId);
							
							CacheResultSet rst = cpkgmenumapDAO.findByParMenuActId(PParam);
							
							if(rst.next()){
								PMenuActId = rst.getString("PAR_MENU_ACT_ID");
								
								String PActId = rst.getString("MENU_ACT_ID");
								
								// The key uses the row's parent and menu id, matching keys built
								// at insertion, so an ancestor shared by several queued parents is
								// inserted once.
								if(!insertedMenuList.contains(""+parPkgId+PMenuActId+PActId)){
									
									insertedMenuList.add(""+parPkgId+rst.getString("PAR_MENU_ACT_ID")+rst.getString("MENU_ACT_ID"));
									
									param = new HashMap();                   
									param.put("PKG_ID",				parPkgId);
									param.put("PAR_MENU_ACT_ID",		rst.getString("PAR_MENU_ACT_ID"));
									param.put("MENU_ACT_ID",			rst.getString("MENU_ACT_ID"));
									param.put("GROUP_ID",			groupId);
									param.put("ROLE_ID",				roleId);
									param.put("ACCESS_YN", 			"Y");
									param.put("SESS_USER_ID",		in.get("SESS_USER_ID"));
									param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
		
									outputHash.put("RESULT",cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.insert", param)+"");
								}	
								
								System.out.println("1@@@@@@@@@PActId="+PActId+" PMenuActId="+PMenuActId);
								// A row whose menu id equals its parent id marks the root, which
								// has just been handled, so the climb stops.
								if(PActId.equals(PMenuActId)){
									System.out.println("2@@@@@@@@@PActId="+PActId+" PMenuActId="+PMenuActId);
									rootYN = false;
								}
							}else{
								rootYN = false;
							}
							
						}	
					}
				}		
				
			}
			else if( ah.isArray(groupIds) && ah.validCntCheck(groupIds) &&
					 ah.isArray(roleIds) && ah.validCntCheck(roleIds)){
				/*
				 * 메뉴가 1 개이고, 여러 그룹/역할이 선택된 경우
				 */				
				Integer pkgId	= (Integer)pkgIds;
				// Here package, parent and menu are single values, while groups, roles and access
				// flags are parallel arrays read by the same index.
				String parMenuActId	= (String)parMenuActIds;
				String menuActId	= (String)menuActIds;
				
				Object[] groupIdArray		= ah.fetchArrayOfArray(groupIds);
				Object[] roleIdArray		= ah.fetchArrayOfArray(roleIds);
				Object[] accessYNArray		= ah.fetchArrayOfArray(accessYNs);
				
				Integer groupId		= null;
				Integer roleId			= null;
				String accessYN		= null;				
				
				//선택된 권한 지우기
				outputHash.put("RESULT",cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.deleteByMenuActId", in)+"");
				
				// The walk starts at the submitted menu's parent, so the menu itself is inserted
				// only by the loop at the end.
				String PMenuActId = parMenuActId;
				Integer  parPkgId = pkgId;
				boolean rootYN = true;
				
				//상위 메뉴를 따라 올라가며 빠진 권한을 추가한다
				while(rootYN){
					HashMap PParam = new HashMap();
					PParam.put("MENU_ACT_ID", PMenuActId);
					
					CacheResultSet rst = cpkgmenumapDAO.findByParMenuActId(PParam);
					
					if(rst.next()){
						PMenuActId = rst.getString("PAR_MENU_ACT_ID");
						
						String PActId = rst.getString("MENU_ACT_ID");
						
						// insertedMenuList is empty in this branch, so it only stops one ancestor
						// from being handled twice during this walk.
						if(!insertedMenuList.contains(""+parPkgId+PMenuActId+PActId)){
							
							insertedMenuList.add(""+parPkgId+rst.getString("PAR_MENU_ACT_ID")+rst.getString("MENU_ACT_ID"));
							
							for(int i = 0; (groupIdArray != null) && (i < groupIdArray.length); i++){
								
								groupId		= new Integer( Integer.parseInt(groupIdArray[i].toString()) );
								roleId		= new Integer( Integer.parseInt(roleIdArray[i].toString()) );
								accessYN	= (String)accessYNArray[i];
								
								HashMap cparam = new HashMap();
								// LANG_CD is copied straight from the session value, not from the
								// defaulted langType.
								cparam.put("LANG_CD",			in.get("SESS_LANG_TYPE"));
								cparam.put("PKG_ID",				parPkgId);
								cparam.put("PAR_MENU_ACT_ID",		rst.getString("PAR_MENU_ACT_ID"));
								cparam.put("MENU_ACT_ID",			rst.getString("MENU_ACT_ID"));
								cparam.put("GROUP_ID",			groupId);
								cparam.put("ROLE_ID",				roleId);
									
								CacheResultSet ctrst = cgrouprolemenuactauthDAO.findByPrimaryKey(cparam);
								
								// An ancestor grant is inserted for a pair only when
								// findByPrimaryKey finds no row, so existing grants for that pair
								// are not duplicated.
								if(ctrst==null || !ctrst.next()){
									param = new HashMap();                   
									param.put("PKG_ID",				parPkgId);
									param.put("PAR_MENU_ACT_ID",		rst.getString("PAR_MENU_ACT_ID"));
									param.put("MENU_ACT_ID",			rst.getString("MENU_ACT_ID"));
									param.put("GROUP_ID",			groupId);
									param.put("ROLE_ID",				roleId);
									param.put("ACCESS_YN", 			"Y");
									param.put("SESS_USER_ID",		in.get("SESS_USER_ID"));
									param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
	
									outputHash.put("RESULT",cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.insert", param)+"");
								}	
								
							}
							
						}	
						if(PActId.equals(PMenuActId)){
							rootYN = false;
						}
					}else{
						rootYN = false;
					}				
				}

				// After the ancestors, the submitted menu is inserted once per group and role pair
				// with its own access flag.
				for(int i = 0; (groupIdArray != null) && (i < groupIdArray.length); i++){
					
					groupId		= new Integer( Integer.parseInt(groupIdArray[i].toString()) );
					roleId		= new Integer( Integer.parseInt(roleIdArray[i].toString()) );
					accessYN	= (String)accessYNArray[i];
					
					param = new HashMap();                   
					param.put("PKG_ID",	pkgId);
					param.put("PAR_MENU_ACT_ID", parMenuActId);
					param.put("MENU_ACT_ID", 	menuActId);
					param.put("GROUP_ID",		groupId);
					param.put("ROLE_ID",		roleId);
					param.put("ACCESS_YN", accessYN);
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
					
					outputHash.put("RESULT",cgrouprolemenuactauthDAO.executeUpdate("common.CgrouprolemenuactauthDAO.insert", param)+"");
				}
			}
					
			// Reached only when every statement above succeeded.
			cgrouprolemenuactauthDAO.commit();
						
		} catch (Exception e) {			
			try {
				// A failing rollback is swallowed so that the original exception is rethrown.
				if(cgrouprolemenuactauthDAO!=null) cgrouprolemenuactauthDAO.rollback();	} catch (Exception exp) {}
				throw e;
		
		} finally {
			try {
				// Each DAO is closed in its own try, so a failure closing one still lets the other
				// close.
				if(cpkgmenumapDAO != null) cpkgmenumapDAO.close();
			} catch (Exception e) {}
			try {
				if(cgrouprolemenuactauthDAO != null) cgrouprolemenuactauthDAO.close();
			} catch (Exception e) {}
		}
		return outputHash;
	}
}
