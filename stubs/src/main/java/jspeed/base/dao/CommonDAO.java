/*
 * Stand-in for the jspeed framework (not available): base of the DAOs. Runs the named statements of
 * QueryService on a DBAssistant: its own, or one shared with the DAO it was built from.
 */
package jspeed.base.dao;

import java.util.ArrayList;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;
import jspeed.base.query.QueryService;

public class CommonDAO {
	protected DBAssistant dba;
	private boolean own;

	public CommonDAO() throws Exception {
		dba = new DBAssistant();
		own = true;
	}

	public CommonDAO(DBAssistant dba) throws Exception {
		this.dba = dba;
	}

	public DBAssistant getDBAssistant() {
		return dba;
	}

	public CacheResultSet executeQuery(String sqlId) throws Exception {
		return executeQuery(sqlId, new Object[0]);
	}

	public CacheResultSet executeQuery(String sqlId, HashMap params) throws Exception {
		return executeQuery(sqlId, QueryService.getInstance().getSQL(sqlId, params), params);
	}

	/** Positional: the statement's '?' take the values in order. */
	public CacheResultSet executeQuery(String sqlId, Object[] params) throws Exception {
		return dba.query(QueryService.getInstance().getSQL(sqlId, null), params);
	}

	/** Runs the given SQL text (it wins over the id), binding its #KEY# from params. */
	public CacheResultSet executeQuery(String sqlId, String sql, HashMap params) throws Exception {
		ArrayList values = new ArrayList();
		String jdbcSql = QueryService.getInstance().bind(sql, params, values);
		return dba.query(jdbcSql, values.toArray());
	}

	public int executeUpdate(String sqlId, HashMap params) throws Exception {
		return executeUpdate(sqlId, QueryService.getInstance().getSQL(sqlId, params), params);
	}

	public int executeUpdate(String sqlId, Object[] params) throws Exception {
		return dba.update(QueryService.getInstance().getSQL(sqlId, null), params);
	}

	public int executeUpdate(String sqlId, String sql, HashMap params) throws Exception {
		ArrayList values = new ArrayList();
		String jdbcSql = QueryService.getInstance().bind(sql, params, values);
		return dba.update(jdbcSql, values.toArray());
	}

	public void begin() throws Exception { dba.begin(); }
	public void commit() throws Exception { dba.commit(); }
	public void rollback() throws Exception { dba.rollback(); }

	/** Closes the connection when this DAO opened it; a DAO sharing another's assistant leaves it open. */
	public void close() {
		if (own) dba.close();
	}
}
