package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 해당 하드웨어에 연결된 소프트웨어 리스트를 가져옴 
 */
public class CSWInfoListByHdwGetAction extends CommonAction {

    /**
     * The request map is passed as is, and rows go under RESULT.
     */
    public HashMap execute(HashMap in) throws Exception {
		HashMap outputHashMap = new HashMap(); 
		CacheResultSet rs = null; 
        CommonAdminInfoMgr mgr = null; 

	    try {
			mgr = new CommonAdminInfoMgr(); //Mgr 초기화
			rs = mgr.getAllCSWInfoListByHdw(in); //해당 하드웨어에 연결된 소프트웨어 목록 조회 쿼리 결과값을 받아옴
			// rs is not checked for null before genOutputHash.
			genOutputHash(outputHashMap, rs, "RESULT"); //rs를 outputHashMap에 담는다
			
			return outputHashMap; //outputHashMap 반환
		} catch (Exception e) {
			throw e;
		}
    }
}
