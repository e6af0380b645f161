package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 하드웨어 상세정보 조회 
 */
public class CHdwInfoGetAction extends CommonAction {

    /**
     * (Service) 하드웨어 상세정보를 조회한다.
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
            // The lookup relies entirely on the keys already in the request map, since none are
            // checked here.
            mgr = new CommonAdminInfoMgr();
            // rs값에 하드웨어정보 조회결과 입력
			rs = mgr.getByPrimaryKeyHdw(in);

			// A null rs leaves RESULT unset and returns an empty map, not null.
			if(rs != null) {
				// rs값이 있을 경우, 결과값 outputHashMap에 저장
				genOutputHash(outputHashMap, rs, "RESULT");	
			}
		
			return outputHashMap; //생성한 outputHashMap 반환
		} catch (Exception e) {
			throw e;
		}
    }
}
