/*
 * Servlet filter that records a JSP access row for each request that has a logged-in session user
 * and whose URI is configured under the JSP type in AccessHandler. Logging errors are printed, and
 * the request always continues down the chain.
 */
package com.ixdevia.common.server.user;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * <p> Title: AccessFilter.java </p>
 * <p> Description: 로그처리를 위해, 등의 Web Application의 필터 클래스. </p>
*/
 
public class AccessFilter implements Filter {

  private FilterConfig filterConfig;
  
  public void init(FilterConfig filterConfig) throws ServletException {
    this.filterConfig = filterConfig;
  }

  public void destroy() {
    this.filterConfig = null;
  }
  

  public void doFilter(ServletRequest req, ServletResponse res, FilterChain fc) throws IOException, ServletException {
    try {
          HttpServletRequest hreq = (HttpServletRequest)req;
          // getSession() with no argument creates a session when none exists. getUserId returns
          // null when LoginUserId is absent, which skips logging.
          SessionHelper sessionHelper = new SessionHelper(hreq.getSession());
          //발령해두기..
          AccessHandler access = AccessHandler.getInstance();
          if (sessionHelper.getUserId() != null && access.isReport("JSP",hreq.getRequestURI()) ) {
            // An empty map is passed because a page request has no action input, so FILE_NM is
            // recorded as null.
            access.insertReport("JSP",
                                hreq.getRequestURI(),
                                sessionHelper.getUserId(),
                                hreq.getRemoteAddr(),
                                hreq , 
                                new HashMap() );
          }
    }
    catch (Exception e) { 
      e.printStackTrace();
    }
    // Kept outside the try so a logging failure never blocks the request.
    fc.doFilter(req, res);

  }

}
