package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 *  부서정보를 조회하여 반환.
 */
public class CDepInfoGetAction extends CommonAction {
	
	/**
	 * 전달받은 Parameter 정보를 이용하여 부서 정보를 반환한다.
	 * @param in - 사용자가 요청한 Parameter를 담은 Map
	 * @return outputHashMap - 클라이언트에게 Response 할 Data 
	 * @throws 예외가 발생한 경우
	 */
	public HashMap execute(HashMap in) throws Exception {
		//기본작업 등록 Mgr
		CommonAdminInfoMgr mgr = null; 
		//return obj
		HashMap outputHashMap = new HashMap(); 
		//Select를 이용하여 불러온 결과를 ResultSet 형태로 담음 
		CacheResultSet rs = null; 
		
		try{
			// The cast throws ClassCastException if the session value is present but not a String.
			String langType = (String) in.get("SESS_LANG_TYPE"); 
		            
			// Only a missing value gets the "ko-KR" default. An empty string is passed on
			// unchanged.
			if(langType == null) {
		    	in.put("SESS_LANG_TYPE", "ko-KR"); //기본값은 한국어
		    }
			
			mgr = new CommonAdminInfoMgr(); //CommonAdminInfoMgr 생성
			rs = mgr.getCDepInfo(in); //Select를 실행하여 ResultSet을 반환받음

			// A null result leaves RESULT out, so the caller receives an empty map.
			if(rs != null){
				//rs에 값이 있다면 outputHashMap에 결과값 put
				genOutputHash(outputHashMap, rs, "RESULT");
			}

			return outputHashMap;
		} catch (Exception e) {
			throw e;
		}
	}
}
