/*
 * Stand-in for the jspeed framework (not available): plain SQL with JDBC '?' parameters, on its own
 * connection of the default datasource or on the connection of a DBAssistant.
 */
package jspeed.base.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jspeed.base.query.DBAssistant;

public class QueryHelper {
	private DBAssistant dba;
	private boolean own;
	private ArrayList statements = new ArrayList();

	public QueryHelper() throws JDBCServiceException, BaseSQLException {
		dba = new DBAssistant();
		own = true;
	}

	public QueryHelper(DBAssistant dba) {
		this.dba = dba;
	}

	public void begin() throws Exception { dba.begin(); }
	public void commit() throws Exception { dba.commit(); }
	public void rollback() throws Exception { dba.rollback(); }

	/** A live result, open until close(). */
	public ResultSet executeQuery(String sql) throws JDBCServiceException, BaseSQLException {
		return executeQuery(sql, new Object[0]);
	}

	public ResultSet executeQuery(String sql, Object[] params) throws JDBCServiceException, BaseSQLException {
		PreparedStatement ps = dba.prepare(sql, params);
		statements.add(ps);
		try {
			return ps.executeQuery();
		} catch (SQLException e) {
			throw new BaseSQLException(e);
		}
	}

	public int executeUpdate(String sql, Object[] params) throws JDBCServiceException, BaseSQLException {
		return dba.update(sql, params);
	}

	public int executeBaseQuery(String sql, Object[] params) throws JDBCServiceException, BaseSQLException {
		return dba.update(sql, params);
	}

	/** Closes the results; the connection too when it is this helper's own. Safe to call again. */
	public void close() throws JDBCServiceException, BaseSQLException {
		for (int i = 0; i < statements.size(); i++) {
			try { ((PreparedStatement) statements.get(i)).close(); } catch (SQLException e) {}
		}
		statements.clear();
		if (own) dba.close();
	}
}
