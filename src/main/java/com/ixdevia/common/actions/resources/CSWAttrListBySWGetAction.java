package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/*
 *  소프트웨어 속성값 가져옴 
 */
public class CSWAttrListBySWGetAction extends CommonAction {

	/**
	 * (Service) 소프트웨어 속성값 조회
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

        // The request map is not inspected. The key the query needs must come from the caller.
        try {
	    	mgr = new CommonAdminInfoMgr();

			// rs에 소프트웨어 속성 정보를 SELECT한 결과값 입력
	    	rs = mgr.getCSWAttrListBySW(in);

			// When the result is null, RESULT is absent from the returned map.
			if(rs != null){
				// rs에 값이 있으면 outputHashMap에 Set
				genOutputHash(outputHashMap, rs, "RESULT");
			}
			
			return outputHashMap;
		} catch (Exception e) {
			throw e;
		}
    }
}
