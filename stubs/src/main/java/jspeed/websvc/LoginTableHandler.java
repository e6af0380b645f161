/* Stand-in for the jspeed framework (not available): the HTTP session ids logged in for each user. */
package jspeed.websvc;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class LoginTableHandler {
	private static LoginTableHandler instance = new LoginTableHandler();
	private Hashtable sessionsByUser = new Hashtable();

	public static LoginTableHandler getInstance() {
		return instance;
	}

	public synchronized void add(Object userId, String sessionId) {
		ArrayList sessions = (ArrayList) sessionsByUser.get("" + userId);
		if (sessions == null) {
			sessions = new ArrayList();
			sessionsByUser.put("" + userId, sessions);
		}
		if (!sessions.contains(sessionId)) sessions.add(sessionId);
	}

	/** Forgets the user's sessions and gives their ids. */
	public synchronized ArrayList removeByUserId(Object userId) {
		ArrayList sessions = (ArrayList) sessionsByUser.remove("" + userId);
		return sessions == null ? new ArrayList() : sessions;
	}

	public synchronized void removeSession(String sessionId) {
		for (Iterator it = sessionsByUser.values().iterator(); it.hasNext();) {
			((ArrayList) it.next()).remove(sessionId);
		}
	}
}
