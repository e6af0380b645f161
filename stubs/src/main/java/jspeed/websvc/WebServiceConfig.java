/*
 * Stand-in for the jspeed framework (not available): the web-service settings of jspeed.properties:
 * login class (login.class), action handler class (action.handler.class), action package (action.package).
 */
package jspeed.websvc;

import java.util.Properties;

import javax.servlet.http.HttpSession;

import jspeed.base.internal.ServiceFacade;

import org.apache.axis.MessageContext;

public class WebServiceConfig {
	private static WebServiceConfig instance;
	private Properties settings;

	public static synchronized WebServiceConfig getInstance() throws Exception {
		if (instance == null) {
			WebServiceConfig config = new WebServiceConfig();
			config.settings = ServiceFacade.load("jspeed.properties");
			instance = config;
		}
		return instance;
	}

	public String getSetting(String key) {
		return settings.getProperty(key);
	}

	/** The configured login class, bound to the session. */
	public ILogin getLoginObj(HttpSession session) throws Exception {
		return (ILogin) Class.forName(getSetting("login.class")).getConstructor(new Class[]{HttpSession.class}).newInstance(new Object[]{session});
	}

	public AbstractActionHandler createActionHandler(MessageContext msgContext) throws Exception {
		return (AbstractActionHandler) Class.forName(getSetting("action.handler.class")).getConstructor(new Class[]{MessageContext.class}).newInstance(new Object[]{msgContext});
	}
}
