/*
 * Stand-in for the jspeed framework (not available): the web application's context listener.
 * Keeps the context-params of web.xml and starts the JDBC and log services.
 */
package jspeed.base.internal;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import jspeed.base.jdbc.JDBCService;
import jspeed.base.log.LogService;

public class BaseServletContextListener implements ServletContextListener {
	private static Hashtable initParams = new Hashtable();

	public static Hashtable getInitParam() {
		return initParams;
	}

	public void contextInitialized(ServletContextEvent event) {
		ServletContext context = event.getServletContext();
		for (Enumeration e = context.getInitParameterNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			initParams.put(name, context.getInitParameter(name));
		}
		JDBCService.getInstance();
		LogService.getInstance();
	}

	public void contextDestroyed(ServletContextEvent event) {
	}
}
