/* Stand-in for the jspeed framework (not available): forgets the login of an HTTP session that ends. */
package jspeed.websvc.axis.handlers;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import jspeed.websvc.LoginTableHandler;

public class SoapHTTPSessionListener implements HttpSessionListener {
	public void sessionCreated(HttpSessionEvent event) {
	}

	public void sessionDestroyed(HttpSessionEvent event) {
		LoginTableHandler.getInstance().removeSession(event.getSession().getId());
	}
}
