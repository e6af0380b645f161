/*
 * Gathers facts about the running server for an admin screen. It reaches the servlet request
 * through the Axis message context of the current call, reads the host, port, container and
 * web-app details from it, and reads the JVM and locale details from system properties. It returns
 * them as a one-row array under RESULT.
 */
package com.ixdevia.common.actions.admin.jspeed;

import com.ixdevia.common.actions.CommonAction;

import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;

public class ServerSetInfoGetAction
		extends
			CommonAction {

	public HashMap execute(HashMap in) throws Exception {
		MessageContext msgContext = MessageContext.getCurrentContext();
		HttpServletRequest httpRequest = (HttpServletRequest) msgContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
		HttpSession session = httpRequest.getSession();
		ServletContext context = session.getServletContext();
		String osName = System.getProperty("os.name");
		String serverInfo = context.getServerInfo();
		String domainName = httpRequest.getServerName();
		String serverIpAddr = httpRequest.getLocalAddr();
		// Concatenated with an empty string so the port is stored as text like the other values,
		// e.g. 8080 becomes "8080".
		String serverPort = ""+httpRequest.getServerPort();
		// catalina.home is set by Tomcat; under another container the property can be absent and
		// the value null.
		String serverHome = System.getProperty("catalina.home");
		String webAppName = context.getServletContextName();
		String jvm = System.getProperty("java.vm.version");
		String userLang = System.getProperty("user.language");
		String userCountry = System.getProperty("user.country");
		HashMap outputHash = new HashMap();
		HashMap result = new HashMap();
		result.put("OS_NAME", osName);
		result.put("SERVER_INFO", serverInfo);
		result.put("DOMAIN_NAME", domainName);
		result.put("SERVER_IP_ADDRESS", serverIpAddr);
		result.put("SERVER_PORT", serverPort);
		result.put("SERVER_HOME", serverHome);
		result.put("WEB_APP_NAME", webAppName);
		result.put("JVM", jvm);
		result.put("USER_LANG", userLang);
		result.put("USER_COUNTRY", userCountry);
		genOutputHash(outputHash, new HashMap[]{result}, "RESULT");
		return outputHash;
	}

}
