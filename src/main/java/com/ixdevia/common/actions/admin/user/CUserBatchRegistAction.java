/*
 * Bulk-creates user accounts from parallel request arrays in one transaction. Department titles
 * and position display names arrive instead of ids, so two lookup maps are built first. One maps
 * every department title to DEP_ID; the other maps code group 2100 display names in the session
 * language to CD_ID. Each row is then resolved through those maps, stamped with the caller's IP
 * and one shared timestamp, and inserted. An unknown title or position name throws a localized
 * message, which rolls back every row inserted so far.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CcdDAO;
import com.ixdevia.common.dao.CdepinfoDAO;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.Cipher;
import jspeed.base.util.DateHelper;
import jspeed.base.util.StringHelper;

public class CUserBatchRegistAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CuserDAO cuserDAO = null;
		CdepinfoDAO cdepDAO = null;
		CcdDAO cdDAO = null;
		HashMap param = null;
		HashMap outputHash = new HashMap();
		
		try {
			ICode msgCode = new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			if(langType == null) langType = "ko-KR";
			new SessionHelper(getSession());
			
			// department title -> department id
			cdepDAO = new CdepinfoDAO();
			HashMap keMap = new HashMap();
			keMap.put("SESS_LANG_TYPE",langType);
			keMap.put("KEYWORD","");
			CacheResultSet rsd=cdepDAO.findAll(keMap);
			HashMap depNmList = new HashMap();
			while(rsd.next()){
				// If two departments share a title, the later row overwrites the earlier, so that
				// title resolves to the last DEP_ID read.
				depNmList.put(rsd.getString("DEP_TITLE"),rsd.getString("DEP_ID"));
			}				
			
			// position display name -> position code, for the session language
			HashMap posNmList = new HashMap();
            cdDAO = new CcdDAO();
			HashMap cparam = new HashMap();
			cparam.put("CD_GRP_ID","2100");
			CacheResultSet rsc = cdDAO.findCCDListByGrpId(cparam);
			while(rsc.next()){
				// Rows in other languages are skipped, so position names must match the display
				// text for langType exactly.
				if(langType.equals(rsc.getString("LANG_CD")))
					posNmList.put(rsc.getString("DISPLAY_NM"),rsc.getString("CD_ID"));
			}
			
			Object depIds = in.get("DEP_ID");
			Object positionCodes = in.get("POSITION_CODE");
			Object userNMs = in.get("USER_NM");
			Object loginIds = in.get("LOGIN_ID");
			Object userPwds = in.get("USER_PWD");
			Object emails = in.get("EMAIL");
			Object celPhones = in.get("CELL_PHONE");
			Object activeYNs = in.get("ACTIVE_YN");
			
			// The client address comes from the servlet request held by the current Axis message
			// context, so this action expects to run inside an Axis HTTP call.
			org.apache.axis.MessageContext msg = org.apache.axis.MessageContext.getCurrentContext();
			javax.servlet.http.HttpServletRequest httpRequest = (javax.servlet.http.HttpServletRequest)msg.getProperty(org.apache.axis.transport.http.HTTPConstants.MC_HTTP_SERVLETREQUEST);
			String userIp = httpRequest.getRemoteAddr();
			String delYn = "N";
			// Formatted once, so every user inserted in this batch gets the same TODAY value.
			String today = DateHelper.format(new java.util.Date(),"yyyyMMddHHmmss");			
			
			cuserDAO = new CuserDAO();
			cuserDAO.begin();
			ArrayHelper ah = new ArrayHelper();
			// When DEP_ID is not an array or fails validCntCheck, no row is inserted, the empty
			// transaction is still committed and the returned map has no RESULT.
			if(ah.isArray(depIds) && ah.validCntCheck(depIds)){
				Object[] depIdArray = ah.fetchArrayOfArray(depIds);
				Object[] positionCodeArray = ah.fetchArrayOfArray(positionCodes);
				Object[] userNMArray = ah.fetchArrayOfArray(userNMs);
				Object[] loginIdArray = ah.fetchArrayOfArray(loginIds);
				Object[] userPwdArray = ah.fetchArrayOfArray(userPwds);
				Object[] emailArray = ah.fetchArrayOfArray(emails);
				Object[] celPhoneArray = ah.fetchArrayOfArray(celPhones);
				Object[] activeYNArray = ah.fetchArrayOfArray(activeYNs);
				Object[] errUser = null;

				// The loop is bounded by the department array's length, and index i of every other
				// array is read as the same user's field.
				for(int i = 0; i < depIdArray.length; i++){

					String depNm = (String)depIdArray[i];
					String depId = null;
					String ErrorMessage;
					// Example: a DEP_ID entry of "Sales" with no such title in depNmList throws
					// the 9921 text with {DEP_TITLE} replaced by Sales, and the catch rolls back
					// the rows inserted before it.
					if(depNmList.containsKey(depNm)){
						depId = (String)depNmList.get(depNm);
					}else{
						ErrorMessage = msgCode.getCCdNm("9921",langType);
						ErrorMessage = StringHelper.replaceStr(ErrorMessage,"{DEP_TITLE}",depNm);
						throw new Exception(ErrorMessage);
					}
					
					String positionNm = (String)positionCodeArray[i];
					String positionCode = null;
					if(posNmList.containsKey(positionNm)){
						positionCode = (String)posNmList.get(positionNm);
					}else{
						ErrorMessage = msgCode.getCCdNm("9922",langType);
						ErrorMessage = StringHelper.replaceStr(ErrorMessage,"{POSITION_CODE}",positionNm);
						throw new Exception(ErrorMessage);
					}

					String userNM = (String)userNMArray[i];
					String loginId = (String)loginIdArray[i];
					String userPwd = (String)userPwdArray[i];
					String email = (String)emailArray[i];
					String celPhone = (String)celPhoneArray[i];
					String activeYN = (String)activeYNArray[i];

					param = new HashMap();
					param.put("DEP_ID", depId);
					param.put("POSITION_CODE", positionCode);
					param.put("USER_NM", userNM);
					param.put("LOGIN_ID", loginId);
					// The password column receives the value returned by Cipher.parseCipher, not
					// the submitted text.
					param.put("USER_PWD", Cipher.parseCipher(userPwd));
					param.put("USER_IP", userIp);
					param.put("SOC_NO", "");
					param.put("EMAIL", email);
					param.put("CELL_PHONE", celPhone);
					param.put("ACTIVE_YN", activeYN);
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					param.put("TODAY", today);
					param.put("DEL_YN", delYn);
				
					// RESULT holds the count from the last insert.
					outputHash.put("RESULT", "" + cuserDAO.executeUpdate("common.CuserDAO.insert", param));
				}
			}
			cuserDAO.commit();
		} catch(Exception e) {
			try { if(cuserDAO != null) cuserDAO.rollback(); } catch(Exception ex) {}
			throw e;
		} finally {
			try { if(cuserDAO != null) cuserDAO.close(); } catch(Exception ex) {}
			try { if(cdepDAO != null) cdepDAO.close(); } catch(Exception ex) {}
			try { if(cdDAO != null) cdDAO.close(); } catch(Exception ex) {}
		}		
		return outputHash;
	}
}
