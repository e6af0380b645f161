/* Stand-in for the jspeed framework (not available): a connection could not be had from the JDBC service. */
package jspeed.base.jdbc;

public class JDBCServiceException extends Exception {
	public JDBCServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
