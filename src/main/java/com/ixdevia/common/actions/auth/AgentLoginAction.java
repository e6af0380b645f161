/*
 * Performs an agent login, where a user already holding organization login info in the session
 * signs in as another user. The target is looked up by login id and must pass the session helper's
 * off-duty agent check; only then does the configured ILogin run, with an agent flag set. After a
 * successful login, the off-duty list for the original user is refreshed. If that list is
 * non-empty, the user info is returned and the access is logged. Otherwise the organization login
 * info is removed from the session.
 */
package com.ixdevia.common.actions.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.server.ClassFactory;
import com.ixdevia.common.server.user.IOffDutyHandler;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jspeed.base.jdbc.BaseSQLException;
import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.jdbc.JDBCServiceException;
import jspeed.base.jdbc.QueryHelper;
import jspeed.base.util.DateHelper;
import jspeed.websvc.ILogin;
import jspeed.websvc.WebServiceConfig;

/**
 * 대리 로그인을 수행하는 액션.
 */
public class AgentLoginAction extends CommonAction {

    /**
     * 입력받은 정보를 이용해서 대리 로그인을 수행한다. 이때 ILogin 객체를 이용해서 본격적인 로그인을 수행한다. 
     */
	public HashMap execute(HashMap info) throws Exception {
        CuserDAO dao = null;
        try {
        	
        	SessionHelper helper = new SessionHelper(getSession());
        	// Agent login is only possible from a session that already carries organization info,
        	// so a plain session is rejected before any database work.
        	if(helper.getOrgInfo() == null) throw new Exception("INVALID_USER");
        	
            ILogin auth = WebServiceConfig.getInstance().getLoginObj(getSession());
            
            // 대리 업무를 맡긴 사용자(또는 원래 사용자)로만 로그인한다.
            dao = new CuserDAO();
            // The lookup reads the login id from the request map itself. A missing row and a
            // failed off-duty agent check both raise the same INVALID_USER error.
            CacheResultSet target = dao.findByLoginId(info);
            if(!target.next() || !helper.checkOffDutyAgent(target.getObject("USER_ID"))) throw new Exception("INVALID_USER");
            
            info.put("USER_IP", getRemoteAddr());
            // These three entries travel to auth.login with the request, marking this as a
            // dummy-SSO agent login from the caller's address.
            info.put("SSO_TYPE","DUMMY");
            info.put("AGENT_LOGIN_YN","Y");

            boolean result = auth.login( info );
            HashMap outputHash = new HashMap();
            
            // A failed login is not an error here: the method returns an empty map without
            // touching the session.
            if ( result ) {
            	HashMap orgInfo =  helper.getOrgInfo();
            	
            	if(orgInfo != null){
            		
            		IOffDutyHandler hdr = ClassFactory.getInstance().getOffDutyHandler();
                    // The list is read through the DAO's DB assistant, which is why this must run
                    // before the finally block closes the DAO.
                    List offDutyList = hdr.getOffDutyByAgentId(dao.getDBAssistant(), orgInfo );
            		
                    // An empty or null list also yields an empty output map, and the session's
                    // organization info is dropped.
                    if ( offDutyList != null && offDutyList.size() > 0) {
                    	orgInfo.put("OFF_DUTY_LIST_BY_AGENT", offDutyList);
                    	genOutputHash(outputHash ,new HashMap[]{info}, "USER-INFO");
                    	doLogging(info);
            		}else{
            			getSession().removeAttribute(SessionHelper.ORG_LOGIN_INFO);
            		}
            		
            	}else{
            		getSession().removeAttribute(SessionHelper.ORG_LOGIN_INFO);
            	}
            } 
            
            return outputHash;
        } catch(Exception e) {
           e.printStackTrace();
           throw e;
        } finally {
        	if(dao != null)
        		dao.close();
        }
	}

    /**
     * Writes a LOGIN row to C_ACCESS_LOG with the date as yyyyMMdd and the time as HHmmss. It uses
     * its own QueryHelper, closed in finally. SQL errors are printed and swallowed so that logging
     * never fails the login.
     */
    private void doLogging(HashMap info) throws JDBCServiceException, BaseSQLException {
        QueryHelper query = new QueryHelper();
        try {
            String q = "INSERT INTO C_ACCESS_LOG(USER_ID, ACTION_NAME, ACCESS_DATE, ACCESS_TIME) " + 
            		   " VALUES(?, ?, ?, ?)";
            String date = DateHelper.format(new Date(), "yyyyMMdd");
            String time = DateHelper.format(new Date(), "HHmmss");
            query.executeUpdate(q, new Object[]{info.get("USER_ID"),"LOGIN",date,time});
        } catch(BaseSQLException e) { 
            e.printStackTrace();
        } finally {
            query.close();
        }
        
    }

}
