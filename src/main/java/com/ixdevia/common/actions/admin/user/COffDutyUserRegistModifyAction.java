package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CoffdutyuserDAO;

import java.util.HashMap;

/** 부재자 설정테이블 등록/수정/삭제 Action -> 사용자 부재자 설정테이블 등록/수정/삭제
 * 
 * required CoffdutyuserDAO.java
 *
 * 부재자 설정 등록 정보( 이 경우 로그인 사용자가 항상 부재자가 된다.)
 * @param FN 처리구분(add/modify/cancel/finish)
 * @param SESS_USER_ID 세션USER_ID
 * @return
 * RESULT 처리 결과 (해당건수)
 */
public class COffDutyUserRegistModifyAction extends CommonAction{	

  /**
   * There is no begin() or commit() here; each branch makes exactly one DAO call.
   */
  public HashMap execute(HashMap in) throws Exception{		
		CoffdutyuserDAO        coffdutyuserDAO = null;
		HashMap 			   outputHash      = new HashMap();
		try{	
			coffdutyuserDAO = new CoffdutyuserDAO();						
			// Any OFF_USER_ID in the input is overwritten with the session user.
			in.put("OFF_USER_ID",in.get("SESS_USER_ID"));
			int row = 0;
			if("add".equals(in.get("FN")))
			{
			  row       = coffdutyuserDAO.insert(in);
			}
			else if("modify".equals(in.get("FN")))
			{
			  row       = coffdutyuserDAO.update(in);
			}
			else if("cancel".equals(in.get("FN")))
			{
			  row       = coffdutyuserDAO.delete(in);			 
			}
			else if("finish".equals(in.get("FN")))
			{
			  row       = coffdutyuserDAO.finish(in);
			}
			// An FN outside the four values does nothing and returns "0".
			outputHash.put("RESULT",""+row);
			
			return outputHash;		
		} finally{ 
			try{
				if (coffdutyuserDAO!=null) coffdutyuserDAO.close();
			} catch (Exception e) {}; 
					
		}
	}
}
