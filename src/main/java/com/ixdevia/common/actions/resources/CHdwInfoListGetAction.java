package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 하드웨어 조건부 조회 및 조회 결과 반환
 */
public class CHdwInfoListGetAction extends CommonAction {

	/**
	 * (Service) 하드웨어 조건부 조회 및 조회 결과 반환
	 * @param in - 사용자가 요청한 Parameter를 담은 Map
	 * @return outputHashMap - 클라이언트에게 Response 할 Data 
	 * @throws 예외가 발생한 경우
	 */
	public HashMap execute(HashMap in) throws Exception {
		//넘겨줄 outputHashMap 생성
		HashMap outputHashMap = new HashMap();
		CacheResultSet rs = null;
		CommonAdminInfoMgr mgr = null;

	    // KEYWORD is rewritten in the caller's map before the query. Reusing the map would wrap
	    // the keyword twice.
	    try{
			// 쿼리 검색조건 생성
			// keyword를 빈 문자열로 초기화
			String keyword  = "";
			// For example, "abc" becomes "%abc%". Null, an empty string and a bare "%%" all give
			// an empty string, and a non-String fails the cast.
			if(in.get("KEYWORD") != null && !"".equals(in.get("KEYWORD")) && !"%%".equals(in.get("KEYWORD"))){
				// keyword를 입력받은 문자열로 변경
				keyword= "%"+(String)in.get("KEYWORD")+"%";
			}
			// KEYWORD가 변경된 값으로 put
			in.put("KEYWORD", keyword);

			mgr = new CommonAdminInfoMgr();

			// rs에 하드웨어 정보를 SELECT한 결과값 입력
	    	rs = mgr.getAllHdwList(in);

			// A null rs skips RESULT, and an empty map is returned.
			if(rs != null){
				// rs에 값이 있으면 outputHashMap에 Set
				genOutputHash(outputHashMap, rs, "RESULT");
			}
			
			return outputHashMap; //생성한 outputHashMap 반환
		} catch (Exception e) {
			throw e;
		}
	}
}
