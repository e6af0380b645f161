/*
 * Mirrors servlet session creation and destruction into the shared SessionTableHandler, keyed by
 * session ID, after the parent listener's own handling runs.
 */
package com.ixdevia.common.server.auth;

import javax.servlet.http.HttpSessionEvent;

import jspeed.websvc.axis.handlers.SoapHTTPSessionListener;

/** 세션 생성/소멸 시 세션 테이블에 세션을 등록/삭제
 */
public class DLoginPreventSessionListener extends SoapHTTPSessionListener {
    public void sessionDestroyed(HttpSessionEvent event) {
	super.sessionDestroyed(event);
	// Without this removal, destroyed sessions would stay in the table indefinitely.
	SessionTableHandler.getInstance().remove(event.getSession().getId());

    }

    public void sessionCreated(HttpSessionEvent event) {
	super.sessionCreated(event);
	SessionTableHandler.getInstance().add(event.getSession().getId(), event.getSession());
    }
}
