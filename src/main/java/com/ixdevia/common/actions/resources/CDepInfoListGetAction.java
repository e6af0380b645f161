package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 부서 정보 리스트 조회 
 */
public class CDepInfoListGetAction extends CommonAction {
	/**
	 * (Service) 부서 리스트 조회 
	 * @param in - 사용자가 요청한 Parameter를 담은 Map
	 * @return outputHashMap - 클라이언트에게 Response 할 Data 
	 * @throws 예외가 발생한 경우
	 */
	public HashMap execute(HashMap in) throws Exception {
		// 넘겨줄 outputHashMap 생성
		HashMap outputHashMap = new HashMap(); 
		// rs와 mgr null값 초기화
		CacheResultSet rs = null; 
		CommonAdminInfoMgr mgr = null; 

		try{
			// The cast fails with ClassCastException when the value is not a String.
			String langType = (String) in.get("SESS_LANG_TYPE");
			// Only null is defaulted to "ko-KR". The default is written into the caller's map,
			// where later readers see it too.
			if(langType == null) {
				// null일 경우 기본값 한국어
				in.put("SESS_LANG_TYPE", "ko-KR"); 
			}

			// keyword 빈 문자열로 초기화
			String keyword  = "";
			// keyword 파라미터 문자열로 
			if(in.get("KEYWORD") != null && !"".equals(in.get("KEYWORD")) && !"%%".equals(in.get("KEYWORD"))){
				// For example, "abc" becomes "%abc%". Null, an empty string and a bare "%%" become
				// an empty string, and the map is always overwritten.
				keyword= "%"+(String)in.get("KEYWORD")+"%";
			}
			in.put("KEYWORD", keyword);
			
			// CommonAdminInfoMgr 생성
			mgr = new CommonAdminInfoMgr(); 
			// rs에 SELECT 실행결과 입력
			rs = mgr.getCDepInfoList(in); 

			// When rs is null, the map is returned without a RESULT entry.
			if(rs != null){
				// rs 값이 있다면 outputHashMap에 결과값 저장
				genOutputHash(outputHashMap, rs, "RESULT");
			}

			// 결과값을 담은 outputHashMap 반환
			return outputHashMap;
		} catch (Exception e) {
			throw e;
		}
	}
}
