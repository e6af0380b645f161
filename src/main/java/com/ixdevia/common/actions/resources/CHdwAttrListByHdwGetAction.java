package com.ixdevia.common.actions.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * 하드웨어 속성값을 반환한다.
 */
public class CHdwAttrListByHdwGetAction extends CommonAction {

    /**
     * The request map goes straight to the manager, and the rows are returned under RESULT.
     */
    public HashMap execute(HashMap in) throws Exception {
		HashMap outputHashMap = new HashMap(); //넘겨줄 outputHashMap 생성
        CacheResultSet rs = null; //결과를 담는 rs 생성
        CommonAdminInfoMgr mgr = null; //Mgr 생성

	    try {
	    	mgr = new CommonAdminInfoMgr(); //Mgr 초기화
	    	rs = mgr.getCHdwAttrListByHdw(in); //하드웨어 속성 조회 쿼리 결과값을 받아옴

			// The unbraced if guards only the genOutputHash call. A null result returns an empty
			// map.
			if(rs != null)
				genOutputHash(outputHashMap, rs, "RESULT"); //rs를 outputHashMap에 담는다
			
			return outputHashMap; //outputHashMap 반환
		} catch (Exception e) {
			throw e;
		}
    }
}
