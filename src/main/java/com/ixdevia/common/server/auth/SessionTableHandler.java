/*
 * Holds one process-wide Hashtable mapping session IDs to session objects, created lazily under a
 * synchronized accessor; add, remove and get act directly on it.
 */
package com.ixdevia.common.server.auth;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

public class SessionTableHandler {

    // 세션 ID별 세션 보관
    private Hashtable sTable = new Hashtable();
    static SessionTableHandler hndler = null;
    public static synchronized SessionTableHandler getInstance()
    {
	if (hndler == null) {
	    hndler = new SessionTableHandler();
	}
	return hndler;
    }
    private SessionTableHandler() {
    }

    public void remove(String key) {
	sTable.remove(key);
    }

    public void add(String key, Object obj) {
	sTable.put(key, obj);
    }

    /**
     * Returns null when the ID is absent.
     */
    public HttpSession get(String key) {
	return (HttpSession)sTable.get(key);
    }
}
