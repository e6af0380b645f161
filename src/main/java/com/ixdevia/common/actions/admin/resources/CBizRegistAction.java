/*
 * Registers a new business from a form submission. First it checks the data and rejects it if any
 * chosen parent already has a child with the same name, if the same package id appears twice, or
 * if a chosen parent has more than one C_PKG_BIZ_MAP row. It then opens a transaction on cbizDAO
 * and inserts the business. It reads the new id back as the current maximum BIZ_ID and inserts the
 * department, package-parent and hardware mappings through DAOs built on cbizDAO's DB assistant.
 * RESULT holds the count string from the last executeUpdate that ran.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CbizDAO;
import com.ixdevia.common.dao.CbizdepmapDAO;
import com.ixdevia.common.dao.ChdwbizmapDAO;
import com.ixdevia.common.dao.CpkgbizmapDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;
import jspeed.base.util.StringHelper;

/**
 * @title 업무정보를 등록하는 Action
 * @description
 */

public class CBizRegistAction extends CommonAction
{
	/**
	 * 실제 업무 정보 관련하여 등록을 하도록 한다.<br>
	 * 
	 * 주요 input 정보는 다음과 같다.<br>
	 * Serialize 맵핑으로 넘어 온다.
	 * @param BIZ_NM 업무명
	 * @param BIZ_DESC 업무설명
	 * @param PAR_BIZ_ID 부모단위 업무의 아이디 정보
	 * @param DEP_ID 업무와 연관관계에서 처리중인 조직장 아이디 정보
	 * @param HDW_ID 업무와 연관 관계에서 가지는 SYSTEM 아이디 정보
	 * @param PKG_ID 업무와 연관 관계에서 사용하는 PKG 아이디 정보
	 * 
	 */
	public HashMap execute(HashMap in) throws Exception
	{
		ICode msgCode = new CodeImpl();	

		HashMap outputHash = null;
		String langType = (String)in.get("SESS_LANG_TYPE");

		if(langType == null) langType = "ko-KR";

		SessionHelper sessionHelper = new SessionHelper(getSession());

		CbizDAO cbizDAO = null;
		CbizdepmapDAO cbizdepmapDAO = null;
		CpkgbizmapDAO cpkgbizmapDAO = null;
		ChdwbizmapDAO chdwbizmapDAO = null;
		CpkgbizmapDAO bizCheckDAO = null; //중복 매핑이 있는지 

		HashMap param2 = null, param3 = null, param4 = null;

		CacheResultSet rs3 = null;	
		CacheResultSet rs_check = null;

		try
		{
			outputHash = new HashMap();
			// TODAY and EDIT_YN are added to the input map, and the whole map is passed to the
			// C_BIZ insert below.
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss") );
			in.put("EDIT_YN", "Y");
			
			cbizDAO = new CbizDAO();
			
			
			ArrayHelper ah = new ArrayHelper();
			
			//선택된 상위 업무의 집합.
			Object parBizIds = in.get("PAR_BIZ_ID");
			// The parent and package arrays are read by the same index in every loop below, so the
			// form must submit them as parallel lists; for example, parent [12, ""] goes with
			// package [5, 7].
			Object[] parBizIdArray = ah.fetchArrayOfArray(parBizIds);
			
			//선택된 PKG ID 집합
			Object pkgIds = in.get("PKG_ID");
			Object[] pkgIdArray = ah.fetchArrayOfArray(pkgIds);
			
			/**
			  동일이름 업무는 생성 안되도록 한다.
			*/
			boolean isDubBizName = false;
			// Each non-blank parent is checked for an existing business with the submitted BIZ_NM.
			// A row found under any one parent sets the flag, and the loop keeps going through the
			// rest.
			for(int i=0; parBizIdArray != null && i < parBizIdArray.length; i++)
			{
		  		HashMap param = new HashMap();
		  		if(!"".equals(parBizIdArray[i].toString()))
				{
					Integer parBizId = new Integer(Integer.parseInt(parBizIdArray[i].toString()));
					param.put("PAR_BIZ_ID",parBizId);
					param.put("BIZ_NM",(String)in.get("BIZ_NM"));
					rs_check = cbizDAO.findByBizNm(param);
					if(rs_check.next())
					{
						isDubBizName = true;
					}			
				}
			}
			
			//id 중 하나만이라도 동일명이 존재할 시 Exception 처리함
			if(isDubBizName)
			{
				throw new Exception(msgCode.getCCdNm("9904", langType));
			}
			
			//중복매핑 방어 로직 처리
		    boolean dubCheck = false;
		    String biz_nm = "";
		    bizCheckDAO = new CpkgbizmapDAO();
		    ArrayList chekDubList = new ArrayList();
		    
			// This second pass throws 9920 as soon as a package id repeats, so packages [3, 3]
			// fail on the second entry. Otherwise it looks up the parent's mapping rows, and more
			// than one row stops the loop and keeps the first row's BIZ_NM for the message.
			for(int i=0; parBizIdArray != null && i < parBizIdArray.length; i++)
			{
				if(!"".equals(parBizIdArray[i].toString()))
				{
					String parBizId = (String)parBizIdArray[i];
					String pkgId = pkgIdArray[i].toString();
					if( chekDubList.contains(pkgId) ) {
						throw new Exception( msgCode.getCCdNm("9920", langType) );
					}
					chekDubList.add( pkgId );
					HashMap checkParam = new HashMap();
					checkParam.put("BIZ_ID",parBizId);
			
					CacheResultSet checkLs = bizCheckDAO.findByBizId(checkParam);
					if(checkLs.getRowCount() > 1)
					{
						dubCheck = true;
						if(checkLs.next())
						{
							biz_nm =checkLs.getString("BIZ_NM");
						}
						break;
					}
				}
			}
			if(dubCheck)
			{
				String ErrorMessage = msgCode.getCCdNm("9914", langType);
				// The {BIZ_ID} placeholder in the message text is replaced with the business name,
				// not with an id.
				ErrorMessage = StringHelper.replaceStr(ErrorMessage,"{BIZ_ID}",biz_nm);
				throw new Exception(ErrorMessage);
			}
						
			// The transaction only begins after all the checks above, so those lookups run outside
			// it.
			cbizDAO.begin();
			// 새로 등록한 업무의 레벨과 정렬을 정해주자.
			in.put("DISPLAY_DEPTH", new Integer(0));
			// A new business always starts with depth 0 and order 0.
			in.put("DISPLAY_ORDER", new Float(0));
			
			// Action에서 Transaction 처리.
			outputHash.put("RESULT", ""+cbizDAO.executeUpdate("common.CbizDAO.insert", in));			
			// The new id is read back as the maximum BIZ_ID after the insert. If no row comes
			// back, no mapping rows are written, but the business insert is still committed.
			rs3 = cbizDAO.getMaxId();
 
            Integer bizId = null;

            if(rs3.next()){
                bizId = new Integer(rs3.getInt("BIZ_ID"));
				
				// This DAO and the ones below are built on cbizDAO's DB assistant, and only
				// cbizDAO is committed or rolled back.
				cbizdepmapDAO = new CbizdepmapDAO(cbizDAO.getDBAssistant());
				param2 = new HashMap();
				param2.put("BIZ_ID",bizId);
				param2.put("DEP_ID",in.get("DEP_ID"));
				 				
				outputHash.put("RESULT", ""+cbizdepmapDAO.executeUpdate("common.CbizdepmapDAO.insert", param2));
				
				cpkgbizmapDAO = new CpkgbizmapDAO(cbizDAO.getDBAssistant());
			
				
				// One C_PKG_BIZ_MAP row is written per package entry. A blank parent writes
				// package 3 with parent 0 and ignores the package value submitted at that index,
				// so package [5, 7] with parent [12, ""] gives (5, 12) and (3, 0).
				for(int i=0; pkgIdArray != null && i < pkgIdArray.length; i++)
				{
			  		param3 = new HashMap();
		    		// 상위 업무가 없으면 상위업무를 (가장상위업무) 0으로 세팅한다.
			  		
			  		if(!"".equals(parBizIdArray[i].toString()))
					{
						Integer pkgId = new Integer(Integer.parseInt(pkgIdArray[i].toString()));
						Integer parBizId = new Integer(Integer.parseInt(parBizIdArray[i].toString()));
						
						param3.put("PKG_ID",pkgId);
						param3.put("PAR_BIZ_ID",parBizId);
						param3.put("BIZ_ID",bizId);
						
					}
			  		
					else
					{
						param3.put("PKG_ID", new Integer(3));
						param3.put("PAR_BIZ_ID",new Integer(0));
						param3.put("BIZ_ID",bizId);
										
					}
					outputHash.put("RESULT", ""+cpkgbizmapDAO.executeUpdate("common.CpkgbizmapDAO.insert", param3));
				}
		
				/** 파라메터 리스트 생성 */
				Object hdwIds = in.get("HDW_ID");
				Object[] hdwIdArray = ah.fetchArrayOfArray(hdwIds);

				chdwbizmapDAO = new ChdwbizmapDAO(cbizDAO.getDBAssistant());
				
				for(int i=0; hdwIdArray != null && i < hdwIdArray.length; i++)
				{
					// 체크하지 않은 빈 값은 매핑하지 않는다.
					if(!"".equals(hdwIdArray[i].toString())) {
						Integer hdwId = new Integer(Integer.parseInt(hdwIdArray[i].toString()));
						param4 = new HashMap();
						param4.put("BIZ_ID",bizId);
						param4.put("HDW_ID",hdwId);

						outputHash.put("RESULT", ""+chdwbizmapDAO.executeUpdate("common.ChdwbizmapDAO.insert", param4));
					}
				}
			}
			cbizDAO.commit();
		}
		catch (Exception e)
		{
			// A failure during rollback is swallowed, so the caller gets the original exception.
			try{

				if(cbizDAO != null) cbizDAO.rollback();
			}catch(Exception ee){

			}
			throw e;
		}
		finally
		{
			try
			{
				// Each close has its own try block, so a failure closing one DAO does not skip the
				// DAOs after it.
				if( cbizDAO != null ) cbizDAO.close();
			}catch(Exception e){}

			try {
				if( cbizdepmapDAO != null ) cbizdepmapDAO.close();
			} catch(Exception e) {}

			try {
				if( cpkgbizmapDAO != null ) cpkgbizmapDAO.close();
			} catch(Exception e) {}

			try {
				if( chdwbizmapDAO != null ) chdwbizmapDAO.close();
			} catch(Exception e) {}
			
			/* 중복 매핑 검사용 DAO Close 처리한다 */
			 try {
				if( bizCheckDAO != null ) bizCheckDAO.close();
			} catch(Exception e) {}		
		}

		return outputHash;
	}


}
