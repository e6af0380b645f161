/* Stand-in for the jspeed framework (not available): an SQL error raised by the jspeed JDBC helpers. */
package jspeed.base.jdbc;

import java.sql.SQLException;

public class BaseSQLException extends SQLException {
	public BaseSQLException(SQLException cause) {
		super(cause.getMessage(), cause.getSQLState(), cause.getErrorCode(), cause);
	}
}
