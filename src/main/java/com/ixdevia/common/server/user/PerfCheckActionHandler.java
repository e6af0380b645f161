/*
 * Extends the access-logging handler by timing each action. The start time is taken before the
 * parent's access check. After the action, one line with the client IP, user id, action class and
 * elapsed milliseconds goes to the "action_perf" logger.
 */
package com.ixdevia.common.server.user;

import java.util.HashMap;

import jspeed.base.log.LogService;
import jspeed.base.log.Logger;

import org.apache.axis.MessageContext;
import org.apache.axis.session.Session;

/**
 * <p> Title: PerfCheckActionHandler.java </p>
 * <p> Description: 접속채크와 함께, 액션 수행 시간을 로그로 출력하는 핸들러. </p>
 */

public class PerfCheckActionHandler extends AccessCheckActionHandler {
  long startTime;

  public PerfCheckActionHandler(MessageContext msgContext) {
    super(msgContext);
  }
  protected void doSessionProcBeforeAction(Session session, HashMap inputHash) {
    // Taken first, so the elapsed time includes the access check and logging done by the parent.
    startTime = System.currentTimeMillis();
    super.doSessionProcBeforeAction(session, inputHash);
  }

  protected void doSessionProcAfterAction(Session session,HashMap outputHash) {
    Logger logger = LogService.getInstance().getLogger("action_perf");
    // httpRequest, user_id and clsFullName are the values set by the parent's before-action step
    // on this instance.
    String ip = httpRequest.getRemoteAddr();
    logger.println(128,
                   new StringBuffer("PerfCheckActionHandler=[")
                   .append(ip).append("][").append(user_id).append("][").append(clsFullName)
                   .append("][").append(System.currentTimeMillis() - startTime).append("]")
                   .toString());
  }
}
