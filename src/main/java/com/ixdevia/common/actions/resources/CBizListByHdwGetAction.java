package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * Lists by hardware and puts the rows under RESULT, with the request map passed through unchanged.
 */
public class CBizListByHdwGetAction extends CommonAction {

    public HashMap execute(HashMap in) throws Exception {
		HashMap outputHashMap = new HashMap(); //넘겨줄 outputHashMap 생성
        CacheResultSet rs = null; //결과를 담는 rs 생성
        CommonAdminInfoMgr mgr = null; //Mgr 생성

	    try {
	    	mgr = new CommonAdminInfoMgr(); //Mgr 초기화
	    	rs = mgr.getAllCBizListByHdw(in); //하드웨어에 연결된 사업 목록 조회 결과를 받아옴
			// rs goes to genOutputHash without a null check, so a null result is left to
			// genOutputHash.
			genOutputHash(outputHashMap, rs, "RESULT"); //rs를 outputHashMap에 담는다
			
			return outputHashMap; //outputHashMap 반환
		} catch (Exception e) {
			throw e;
		}
    }
}
