package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 해당 사업에 연결된 하드웨어 목록 조회
 */
public class CHdwInfoListByBizGetAction extends CommonAction {

    /**
     * (Service) 해당 사업에 연결된 하드웨어 목록을 조회한다.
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

	    try {
			// The request map is passed unchanged, so the business key it needs must already be
			// present.
			mgr = new CommonAdminInfoMgr();
			// rs에 하드웨어 정보를 SELECT한 결과값 입력
			rs = mgr.getAllHdwInfoListByBiz(in);

			// rs를 outputHashMap에 Set
			genOutputHash(outputHashMap, rs, "RESULT");
			
			// 생성한 outputHashMap 반환
			return outputHashMap;
		} catch (Exception e) {
			// Exceptions from the query or genOutputHash are rethrown unchanged.
			throw e;
		}
    }
}
