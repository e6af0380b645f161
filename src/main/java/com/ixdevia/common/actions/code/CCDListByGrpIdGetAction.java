/*
 * Fetches rows through CommonAdminInfoMgr.getCCDListByGrpId, using the request map as its
 * parameters, and returns them under the RESULT key.
 */
package com.ixdevia.common.actions.code;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CCDListByGrpIdGetAction extends CommonAction { 

	public HashMap execute(HashMap in) throws Exception { 
    	HashMap outputHashMap = new HashMap();
    	CacheResultSet rs = null;
    	CommonAdminInfoMgr mgr = null;
    	try { 
			mgr = new CommonAdminInfoMgr();
			rs = mgr.getCCDListByGrpId(in);
			
			// A null result set skips genOutputHash, so the caller gets an empty map with no
			// RESULT key.
			if(rs != null)
				genOutputHash(outputHashMap, rs ,"RESULT");
			
			return outputHashMap;
			
		} catch (Exception e) { 
			throw e;
		}
		
	}	

}
