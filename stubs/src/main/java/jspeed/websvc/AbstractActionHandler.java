/*
 * Stand-in for the jspeed framework (not available): runs one action for one SOAP call, between the
 * hooks doSessionProcBeforeAction and doSessionProcAfterAction. The action class is the action
 * package + "." + the input's "Action###".
 */
package jspeed.websvc;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.axis.MessageContext;
import org.apache.axis.session.Session;
import org.apache.axis.transport.http.HTTPConstants;

public abstract class AbstractActionHandler {
	protected MessageContext msgContext;
	protected HttpServletRequest httpRequest;

	public AbstractActionHandler(MessageContext msgContext) {
		this.msgContext = msgContext;
		this.httpRequest = (HttpServletRequest) msgContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
	}

	protected String getActionPackageName() throws Exception {
		return WebServiceConfig.getInstance().getSetting("action.package");
	}

	protected void doSessionProcBeforeAction(Session session, HashMap inputHash) {
	}

	protected void doSessionProcAfterAction(Session session, HashMap outputHash) {
	}

	public HashMap execute(HashMap inputHash) throws Exception {
		doSessionProcBeforeAction(msgContext.getSession(), inputHash);
		String className = (String) inputHash.get("Action###");
		if (className == null || className.length() == 0) throw new Exception("No Action### in the input");
		String packageName = getActionPackageName();
		if (packageName != null && packageName.length() > 0) className = packageName + "." + className;
		Action action = (Action) Class.forName(className).getDeclaredConstructor().newInstance();
		HttpSession session = httpRequest.getSession();
		// the session's language: that of its login, ko-KR when the login gave none; null before login
		HashMap loginInfo = (HashMap) session.getAttribute("LoginUserInfo");
		String langType = loginInfo == null ? null : (String) loginInfo.get("SESS_LANG_TYPE");
		action.init(msgContext, httpRequest, session, loginInfo != null && langType == null ? "ko-KR" : langType);
		HashMap outputHash = action.execute(inputHash);
		doSessionProcAfterAction(msgContext.getSession(), outputHash);
		return outputHash;
	}
}
