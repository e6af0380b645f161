/* Stand-in for the jspeed framework (not available): the HTTP session behind an Axis call. */
package jspeed.websvc.axis.handlers;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;

public class AuthHandler {
	public static HttpSession getSession(MessageContext msgContext) {
		return ((HttpServletRequest) msgContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST)).getSession();
	}
}
