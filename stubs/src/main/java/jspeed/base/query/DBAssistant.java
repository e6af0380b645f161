/*
 * Stand-in for the jspeed framework (not available): one connection and its transaction, shared by
 * the DAOs and query helpers built on it. The connection is opened on first use; auto-commit until begin().
 */
package jspeed.base.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jspeed.base.jdbc.BaseSQLException;
import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.jdbc.JDBCService;
import jspeed.base.jdbc.JDBCServiceException;
import jspeed.base.jdbc.QueryHelper;

public class DBAssistant {
	private Connection connection;

	public Connection getConnection() throws JDBCServiceException {
		if (connection == null) connection = JDBCService.getInstance().getConnection();
		return connection;
	}

	/** A helper on this assistant's connection; there is one datasource for every statement id. */
	public QueryHelper getQueryHelperBySqlId(String sqlId) throws Exception {
		return new QueryHelper(this);
	}

	public PreparedStatement prepare(String sql, Object[] params) throws JDBCServiceException, BaseSQLException {
		try {
			PreparedStatement ps = getConnection().prepareStatement(sql);
			for (int i = 0; params != null && i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps;
		} catch (SQLException e) {
			throw new BaseSQLException(e);
		}
	}

	public CacheResultSet query(String sql, Object[] params) throws Exception {
		PreparedStatement ps = prepare(sql, params);
		try {
			ResultSet rs = ps.executeQuery();
			return new CacheResultSet(rs);
		} catch (SQLException e) {
			throw new BaseSQLException(e);
		} finally {
			ps.close();
		}
	}

	public int update(String sql, Object[] params) throws JDBCServiceException, BaseSQLException {
		PreparedStatement ps = prepare(sql, params);
		try {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new BaseSQLException(e);
		} finally {
			try { ps.close(); } catch (SQLException e) {}
		}
	}

	public void begin() throws Exception {
		getConnection().setAutoCommit(false);
	}

	public void commit() throws Exception {
		if (connection != null && !connection.getAutoCommit()) {
			connection.commit();
			connection.setAutoCommit(true);
		}
	}

	public void rollback() throws Exception {
		if (connection != null && !connection.getAutoCommit()) {
			connection.rollback();
			connection.setAutoCommit(true);
		}
	}

	/** Rolls back what was not committed and closes the connection; safe to call again. */
	public void close() {
		if (connection == null) return;
		try {
			rollback();
			connection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		connection = null;
	}
}
