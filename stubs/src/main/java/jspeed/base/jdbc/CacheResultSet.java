/*
 * Stand-in for the jspeed framework (not available): a query result held in memory, readable after
 * its connection is closed. Columns are 1-based and named in upper case; numbers are BigDecimal.
 */
package jspeed.base.jdbc;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheResultSet {
	private String[] columnNames;
	private List rows;
	private int cursor = -1;

	/** rows holds one Object[] per row, in column order. */
	public CacheResultSet(String[] columnNames, List rows) {
		this.columnNames = columnNames;
		this.rows = rows;
	}

	public CacheResultSet(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		columnNames = new String[meta.getColumnCount()];
		for (int i = 0; i < columnNames.length; i++) {
			columnNames[i] = meta.getColumnLabel(i + 1).toUpperCase();
		}
		rows = new ArrayList();
		while (rs.next()) {
			Object[] row = new Object[columnNames.length];
			for (int i = 0; i < row.length; i++) {
				Object value = rs.getObject(i + 1);
				if (value instanceof Number && !(value instanceof BigDecimal)) value = new BigDecimal(value.toString());
				if (value instanceof Clob) value = ((Clob) value).getSubString(1, (int) ((Clob) value).length());
				row[i] = value;
			}
			rows.add(row);
		}
	}

	public boolean next() {
		if (cursor < rows.size()) cursor++;
		return cursor < rows.size();
	}

	public void initRow() {
		cursor = -1;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int index) {
		return columnNames[index - 1];
	}

	/** The 1-based index of the column, 0 when there is none. */
	public int findColumn(String name) {
		for (int i = 0; i < columnNames.length; i++) {
			if (columnNames[i].equalsIgnoreCase(name)) return i + 1;
		}
		return 0;
	}

	public Object getObject(int index) throws SQLException {
		if (cursor < 0 || cursor >= rows.size()) throw new SQLException("No current row");
		return ((Object[]) rows.get(cursor))[index - 1];
	}

	public Object getObject(String name) throws SQLException {
		int index = findColumn(name);
		if (index == 0) throw new SQLException("Invalid column name: " + name);
		return getObject(index);
	}

	public String getString(String name) throws SQLException {
		Object value = getObject(name);
		if (value instanceof BigDecimal) return ((BigDecimal) value).toPlainString();
		return value == null ? null : value.toString();
	}

	public BigDecimal getBigDecimal(String name) throws SQLException {
		String value = getString(name);
		return value == null ? null : new BigDecimal(value.trim());
	}

	public int getInt(String name) throws SQLException {
		BigDecimal value = getBigDecimal(name);
		return value == null ? 0 : value.intValue();
	}

	public long getLong(String name) throws SQLException {
		BigDecimal value = getBigDecimal(name);
		return value == null ? 0 : value.longValue();
	}

	public float getFloat(String name) throws SQLException {
		BigDecimal value = getBigDecimal(name);
		return value == null ? 0 : value.floatValue();
	}

	/** The current row as column name to value. */
	public HashMap getMap() throws SQLException {
		HashMap map = new HashMap();
		for (int i = 0; i < columnNames.length; i++) {
			map.put(columnNames[i], getObject(i + 1));
		}
		return map;
	}

	/** The rows stay readable after close. */
	public void close() {
	}
}
