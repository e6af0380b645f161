package com.ixdevia.common.actions.noti;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 선택된 공지사항을 조회한다.
 */
public class CNotiGetAction extends CommonAction {

	/**
	 * 관리자 공지를 조회한다.
	 * @param in - 요청 파라미터
	 * @return 공지사항 
	 * @throws 예외가 발생한 경우
	 */
	public HashMap execute(HashMap in) throws Exception {
		// mgr null 값으로 초기화
		CommonAdminInfoMgr mgr = null;
		// 넘겨줄 outputHashMap null 값으로 초기화                
		HashMap outputHashMap = null;
		// 데이터를 담을 CacheResultSet null 값으로 초기화
		CacheResultSet rs = null;
		
		// The request map is passed through untouched. The manager's result is put under RESULT
		// with no null check on rs.
		try{
			// mgr를 CommonAdminInfoMgr의 인스턴스로 초기화
			mgr = new CommonAdminInfoMgr();
			// outputHashMap을 HashMap의 인스턴스로 초기화
			outputHashMap = new HashMap();
			// rs를 공지사항 조회의 결과값으로 초기화
			rs = mgr.getCNoti(in);
			// rs를 outputHashMap에 담는다
			genOutputHash(outputHashMap, rs, "RESULT");
			
			// outputHashMap을 반환
			return outputHashMap;
		} catch(Exception e) {
			// Exceptions are rethrown as they are, so the caller gets no output map on failure.
			throw e;
		}
	}
}
