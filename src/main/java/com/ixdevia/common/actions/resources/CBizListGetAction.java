package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 전달받은 Parameter로 사업 목록(CResultSet)을 가져온다.
 *
 */
public class CBizListGetAction extends CommonAction {

    /**
     * 사업목록(CResultSet)을 가져온다.
     * @param in
     *            사용자가 요청한 Parameter를 담은 Map
     * @return outputHashMap
     *            Client에게 Response 할 Data
     * @throws 예외가 발생한 경우
     */
    public HashMap execute(HashMap in) throws Exception {

		HashMap outputHashMap = new HashMap(); //반환값을 담아줄 outputHashMap 생성
        CacheResultSet rs = null; //DB에서 가져와 데이터를 담을 RS 생성
        CommonAdminInfoMgr mgr = null; //Mgr 생성

	    // KEYWORD is overwritten in the caller's map before the query. A second pass over the same
	    // map would wrap the already wrapped value again.
	    try {
			
			// 쿼리 검색조건 생성
			// keyword를 빈 문자열로 초기화
			String keyword  = "";
			// Null, an empty string and a bare "%%" all become an empty string. Any other value is
			// wrapped, e.g. "abc" becomes "%abc%". A non-String value fails the cast.
			if(in.get("KEYWORD") != null && !"".equals(in.get("KEYWORD")) && !"%%".equals(in.get("KEYWORD"))){
				// keyword를 입력받은 문자열로 변경
				keyword= "%"+(String)in.get("KEYWORD")+"%";
			}
			// KEYWORD가 변경된 값으로 put
			in.put("KEYWORD", keyword);

			// common Mgr의 인스턴스 생성
			mgr = new CommonAdminInfoMgr();
			// rs를 사업목록 조회의 결과값으로 초기화
	    	rs = mgr.getCBizList(in);

	    	//rs에 결과가 있을 경우 outputHashMap에 담아준다.
			if(rs != null){
				//rs를 outputHashMap에 담는다.
				genOutputHash(outputHashMap, rs, "RESULT");
			}
			//outputHashMap 반환
			return outputHashMap;
		} catch (Exception e) {
			// A null rs only skips RESULT, while exceptions propagate unchanged.
			throw e;
		}
    }
}
