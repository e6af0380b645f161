/*
 * Removes a business in one transaction opened on cgrouprolebizauthDAO. It deletes the business's
 * group-role authority rows, its package-parent mappings and its department mapping, then runs
 * updateSetDelYN on C_BIZ instead of deleting that row. The same input map, with TODAY added, is
 * passed unchanged to all four statements. RESULT holds the count string from the last statement.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CbizDAO;
import com.ixdevia.common.dao.CbizdepmapDAO;
import com.ixdevia.common.dao.CgrouprolebizauthDAO;
import com.ixdevia.common.dao.CpkgbizmapDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.util.DateHelper;

/**
 * @title 업무 제거 Action
 * @description
 */

public class CBizRemoveAction extends CommonAction
{
	/**
	 *  업무를 삭제한다.
	 *  <br>
	 *   @param in 삭제할 업무에 대해서 입력한다.
	 */
	public HashMap execute(HashMap in) throws Exception
	{
		CgrouprolebizauthDAO cgrouprolebizauthDAO  = null;
		CpkgbizmapDAO cpkgbizmapDAO = null;
		CbizdepmapDAO cbizdepmapDAO = null;
		CbizDAO cbizDAO = null;
		HashMap outputHash = null;
		
		try
		{
			outputHash = new HashMap();
			
			new CodeImpl();
	
			String langType = (String)in.get("SESS_LANG_TYPE");
	
			if(langType == null) langType = "ko-KR";
	
			SessionHelper sessionHelper = new SessionHelper(getSession());
			// TODAY is put into the shared input map for the statements below, as the current
			// yyyyMMddHHmmss value.
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss") );
			
			cbizdepmapDAO = new CbizdepmapDAO();
			cbizDAO = new CbizDAO();
			cgrouprolebizauthDAO = new CgrouprolebizauthDAO();
			cgrouprolebizauthDAO.begin();
			
			outputHash.put("RESULT", ""+cgrouprolebizauthDAO.executeUpdate("common.CgrouprolebizauthDAO.deleteByBizId", in));
			// Each later DAO is built on the first DAO's DB assistant, and commit and rollback are
			// only called on cgrouprolebizauthDAO.
			cpkgbizmapDAO = new CpkgbizmapDAO(cgrouprolebizauthDAO.getDBAssistant());
			
			outputHash.put("RESULT", ""+cpkgbizmapDAO.executeUpdate("common.CpkgbizmapDAO.deleteByBizId", in));
			cbizdepmapDAO = new CbizdepmapDAO(cgrouprolebizauthDAO.getDBAssistant());
			
			outputHash.put("RESULT", ""+cbizdepmapDAO.executeUpdate("common.CbizdepmapDAO.deleteByBizId", in));
			cbizDAO = new CbizDAO(cgrouprolebizauthDAO.getDBAssistant());

			//지우는게 아니라 DEL_YN을 체크해야 함.
			outputHash.put("RESULT", ""+cbizDAO.executeUpdate("common.CbizDAO.updateSetDelYN", in));
			
			// The commit only runs after all four statements succeed; any exception before it
			// leads to the rollback below.
			cgrouprolebizauthDAO.commit();			
		}
		catch(Exception e)
		{
			try{
				if(cgrouprolebizauthDAO != null)cgrouprolebizauthDAO.rollback();
			}catch(Exception ee){}
			throw e;
		}
		finally
		{
			if(cgrouprolebizauthDAO != null)cgrouprolebizauthDAO.close();
			if(cpkgbizmapDAO != null)cpkgbizmapDAO.close();
			if(cbizdepmapDAO != null)cbizdepmapDAO.close();
			if(cbizDAO != null)cbizDAO.close();
		}
		return outputHash;
	}


}
