package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 사업 정보를 조회한다.
 */
public class CBizGetAction extends CommonAction {

    /**
     * 전달받은 Parameter로 사업 정보(CResultSet)를 가져온다.
     * @param in - 사용자가 요청한 Parameter를 담은 Map
     * @return outputHashMap - 클라이언트에게 Response 할 Data 
     * @throws 예외가 발생한 경우
     */
    public HashMap execute(HashMap in) throws Exception {

		// The map is created before the try, so an empty map is still returned when there is no
		// result.
		HashMap outputHashMap = new HashMap(); //넘겨줄 outputHashMap 생성
        CacheResultSet rs = null; //사업 조회 결과를 담는 rs 생성
        CommonAdminInfoMgr mgr = null; //Mgr 생성

	    try {
	    	mgr = new CommonAdminInfoMgr(); //Mgr 초기화
	    	rs = mgr.getCBiz(in); //사업 조회 결과를 받아옴

			// A null result leaves RESULT out of the map rather than failing. Callers must allow
			// for the key being absent.
			if(rs != null) {
				genOutputHash(outputHashMap, rs, "RESULT"); //결과 데이터 존재 시 Hash에 저장
			}
			
			return outputHashMap; //outputHashMap 반환
		} catch (Exception e) {
			throw e;
		}
    }
}
