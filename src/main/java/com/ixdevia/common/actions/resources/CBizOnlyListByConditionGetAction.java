package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 사업 리스트 조회 (사업만) 
 */
public class CBizOnlyListByConditionGetAction extends CommonAction {

	/**
	 * 사업을 조건부로 조회한다.
	 * @param in - 요청 파라미터
     * @return outputHashMap - 클라이언트에게 리턴할 데이터
	 * @throws 예외가 발생한 경우
	 */
    public HashMap execute(HashMap in) throws Exception {

		// outputHashMap을 새로운 HashMap으로 초기화
		HashMap outputHashMap = new HashMap();
		// rs를 조회결과를 받기 위해 null 값으로 초기화 
		CacheResultSet rs = null;
		// common Mgr 선언
		CommonAdminInfoMgr mgr = null;
		
	    // Both DEL_YN and KEYWORD are always written back into the caller's map. A missing key is
	    // stored as an empty string, never left absent.
	    try{
			// delYn을 빈 문자열로 초기화 
			String delYn = "";
			// keyword를 빈 문자열로 초기화 
			String keyword  = "";

			// delYn을 get("DEL_YN")의 값으로 변경
			if(in.get("DEL_YN") != null && !"".equals(in.get("DEL_YN"))){
				// A non-empty DEL_YN is passed through as is, with no check against an allowed set
				// of values.
				delYn = (String)in.get("DEL_YN");
			}
			// keyword를 get("KEYWORD")의 값으로 변경
			if(in.get("KEYWORD") != null && !"".equals(in.get("KEYWORD")) && !"%%".equals(in.get("KEYWORD"))){
				// Null, an empty string or a bare "%%" give an empty string. Other text is
				// wrapped, e.g. "abc" becomes "%abc%".
				keyword= "%"+(String)in.get("KEYWORD")+"%";
			}
			
			// in의 값들을 put
			in.put("DEL_YN", delYn);
			// Rewriting KEYWORD in place means a reused map would be wrapped twice.
			in.put("KEYWORD", keyword);
			
			// mgr을 CommonAdminInfoMgr의 인스턴스로 변경
			mgr = new CommonAdminInfoMgr();
			// rs를 CommonAdminInfoMgr.getCBizOnlyListByCondition()의 값으로 초기화
			rs = mgr.getCBizOnlyListByCondition(in);
			// outputHashMap에 rs의 값을 더해준다.
			genOutputHash(outputHashMap, rs, "RESULT");
			
			// outputHashMap을 반환
			return outputHashMap;
		} catch (Exception e) {
			throw e;
		}
    }
}
