/* Stand-in for the jspeed framework (not available): the login of one HTTP session. */
package jspeed.websvc;

import java.util.HashMap;

public interface ILogin {
	/** Checks the login information; false when it is refused. */
	boolean login(HashMap info) throws Exception;

	/** Marks the session as logged in for userId with info. */
	void setLogin(Object userId, HashMap info) throws Exception;

	/** The session's login information, or null. */
	HashMap getUserInfo() throws Exception;

	/** The session's user id, or null. */
	Object getLoginUserId() throws Exception;
}
