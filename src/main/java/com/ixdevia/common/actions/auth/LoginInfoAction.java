package com.ixdevia.common.actions.auth;

import com.ixdevia.common.actions.CommonAction;

import java.util.HashMap;

import jspeed.websvc.ILogin;
import jspeed.websvc.WebServiceConfig;

/**
 * 로그인 사용자 정보를 조회하는 액션.
 */
public class LoginInfoAction extends CommonAction {

    /**
     * ILogin 객체에서 로그인 사용자 정보를 구해서 RESULT로 반환한다.
     */
	public HashMap execute(HashMap info) throws Exception {
        
        // The user info from ILogin is returned as a single row under RESULT.
        HashMap outputHash = new HashMap();
        
        ILogin auth = WebServiceConfig.getInstance().getLoginObj(getSession());
        HashMap loginInfo = auth.getUserInfo();
        genOutputHash(outputHash ,new HashMap[]{loginInfo}, "RESULT");
        
        return outputHash;
	}
}
