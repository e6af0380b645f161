package com.ixdevia.common.actions.noti;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 공지사항을 조회한다.
 */
public class CNotiListGetAction extends CommonAction {

	/**
	 * 관리자 공지사항을 조회한다.
	 * @param in - 요청 파라미터
	 * @return 공지사항 목록
	 * @throws 예외가 발생한 경우
	 */
	public HashMap execute(HashMap in) throws Exception {
		// mgr null 값으로 초기화
		CommonAdminInfoMgr mgr = null;
		// 넘겨줄 outputHashMap null 값으로 초기화                
		HashMap outputHashMap = null;
		// 데이터를 담을 CacheResultSet null 값으로 초기화
		CacheResultSet rs = null;
		
		// KEYWORD is rewritten inside the caller's own map. Passing the same map through twice
		// wraps it again, so "abc" becomes "%%abc%%".
		try{

			// 쿼리 검색조건 생성
			// keyword를 빈 문자열로 초기화 
			String keyword  = "";
			// keyword를 입력받은 문자열로 변경
			if(in.get("KEYWORD") != null && !"".equals(in.get("KEYWORD")) && !"%%".equals(in.get("KEYWORD"))){
				// The keyword is wrapped in % wildcards, e.g. "abc" becomes "%abc%". A null, an
				// empty string or a bare "%%" all end up as an empty string instead.
				keyword= "%"+(String)in.get("KEYWORD")+"%";
			}
			// KEYWORD가 변경된 값으로 put
			in.put("KEYWORD", keyword);

			// mgr를 CommonAdminInfoMgr의 인스턴스로 초기화
			mgr = new CommonAdminInfoMgr();
			// outputHashMap을 HashMap의 인스턴스로 초기화
			outputHashMap = new HashMap();
			// rs를 공지사항 목록 조회의 결과값으로 초기화
			rs = mgr.getCNotiList(in);
			// rs를 outputHashMap에 담는다
			genOutputHash(outputHashMap, rs, "RESULT");
			
			// outputHashMap을 반환
			return outputHashMap;
		} catch(Exception e) {
			throw e;
		}
	}
}
