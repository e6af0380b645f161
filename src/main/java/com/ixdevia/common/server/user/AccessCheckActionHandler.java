/*
 * Before each web-service action runs, resolves the logged-in user's id and builds the fully
 * qualified action class name from the request's "Action###" entry. It then asks AccessHandler
 * whether that action is configured for access logging, and records a row when it is. Failures are
 * printed and never stop the action, and the user id is copied into the input map as SESS_USER_ID.
 */
package com.ixdevia.common.server.user;

import java.math.BigDecimal;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import jspeed.websvc.AbstractActionHandler;
import jspeed.websvc.WebServiceConfig;
import jspeed.websvc.axis.handlers.AuthHandler;

import org.apache.axis.MessageContext;
import org.apache.axis.session.Session;
import org.apache.axis.transport.http.HTTPConstants;

/**
 * <p> Title: AccessCheckActionHandler.java </p>
 * <p> Description: 접속채크를 위해, 액션 접근 로그를 남기는 핸들러. </p>
 */

public class AccessCheckActionHandler extends AbstractActionHandler {
  /**
   * Both fields are set in doSessionProcBeforeAction and read later by PerfCheckActionHandler, so
   * they hold the values of the latest call on this handler instance.
   */
  String clsFullName;
  Object user_id;

  public AccessCheckActionHandler(MessageContext msgContext) {
    super(msgContext);
  }
  protected void doSessionProcBeforeAction(Session session, HashMap inputHash) {
    // The finally block copies user_id into SESS_USER_ID only when the caller has not already set
    // that key, and it runs even when the class name is missing or logging fails.
    try {
      // Stays null when no one is logged in, and then nothing is looked up or recorded.
      user_id = WebServiceConfig.getInstance().getLoginObj(AuthHandler.getSession(msgContext)).getLoginUserId();
      if (user_id != null) {
        String className = (String)inputHash.get("Action###");
        if (className == null || className.length() == 0) {
          throw new Exception("Appropriate Action Class Name is not included in this input XML!!");
        }
        String actPackageName = getActionPackageName();
        // The package prefix is optional: package "a.b" with name "Foo" gives "a.b.Foo", while an
        // empty or null package keeps "Foo".
        if (actPackageName != null && actPackageName.length() > 0) {
            clsFullName = actPackageName+"."+className;
        }else{
          clsFullName = className;
        }


        // 접근 로그 대상인 액션이면 기록한다.
        AccessHandler access = AccessHandler.getInstance();
        if (access.isReport("ACTION",clsFullName)) {
          // The servlet request is fetched only for reported actions, and its remote address
          // becomes the logged IP.
          httpRequest = (HttpServletRequest) this.msgContext.getProperty( HTTPConstants.MC_HTTP_SERVLETREQUEST );
          // Ids are turned into BigDecimal through their text, so a Long 42 becomes BigDecimal 42.
          // Ids that are neither Number nor String are not recorded.
          if (user_id instanceof Number) {
            access.insertReport("ACTION",
                           clsFullName,
                           new BigDecimal(user_id.toString()),
                           httpRequest.getRemoteAddr() , 
                           httpRequest , 
                           inputHash );
          }else if (user_id instanceof String){
            // A String id must be numeric text: "0042" becomes 42, and a non-numeric value throws,
            // which the catch below prints.
            access.insertReport("ACTION",
                           clsFullName,
                           new BigDecimal((String)user_id),
                           httpRequest.getRemoteAddr() , 
                           httpRequest , 
                           inputHash );
          }
        }
      }
    } catch (Exception ignore) {
      ignore.printStackTrace();
    } finally {
      //발령해두기..
      if (inputHash.get("SESS_USER_ID")==null) inputHash.put("SESS_USER_ID", user_id );
    }
  }

  /**
   * Nothing is done after the action here; PerfCheckActionHandler overrides this to log timing.
   */
  protected void doSessionProcAfterAction(Session session,HashMap outputHash) {
  }  
}
