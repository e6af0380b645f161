/*
 * Stand-in for the jspeed framework (not available): the named SQL statements, read from the file
 * named by "query.file" in jspeed.properties. In that file a line "[id]" starts the statement id.
 * In a statement, #KEY# binds the value of KEY and $KEY$ is replaced by its text.
 */
package jspeed.base.query;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jspeed.base.internal.ServiceFacade;

public class QueryService {
	private static final Pattern TEXT = Pattern.compile("\\$([A-Za-z0-9_]+)\\$");
	private static final Pattern BIND = Pattern.compile("#([A-Za-z0-9_]+)#");
	private static QueryService instance;
	private HashMap statements = new HashMap();

	public static synchronized QueryService getInstance() throws Exception {
		if (instance == null) {
			QueryService service = new QueryService();
			service.read(ServiceFacade.load("jspeed.properties").getProperty("query.file"));
			instance = service;
		}
		return instance;
	}

	private void read(String file) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(QueryService.class.getResourceAsStream("/" + file), "UTF-8"));
		try {
			String id = null;
			StringBuffer sql = new StringBuffer();
			for (String line = in.readLine(); ; line = in.readLine()) {
				String trimmed = line == null ? null : line.trim();
				if (line == null || trimmed.startsWith("[") && trimmed.endsWith("]")) {
					if (id != null) statements.put(id, sql.toString().trim().replaceAll(";$", ""));
					if (line == null) break;
					id = trimmed.substring(1, trimmed.length() - 1);
					sql.setLength(0);
				} else if (!trimmed.startsWith("--")) {
					sql.append(line).append('\n');
				}
			}
		} finally {
			in.close();
		}
	}

	/** The statement's text with $KEY$ replaced; #KEY# is left for binding. */
	public String getSQL(String sqlId, HashMap params) throws Exception {
		String sql = (String) statements.get(sqlId);
		if (sql == null) throw new Exception("No SQL statement: " + sqlId);
		Matcher m = TEXT.matcher(sql);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			Object value = params == null ? null : params.get(m.group(1));
			m.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		m.appendTail(out);
		return out.toString();
	}

	/** Turns each #KEY# into a JDBC '?' and adds its value to values, in order. */
	public String bind(String sql, HashMap params, List values) {
		Matcher m = BIND.matcher(sql);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			values.add(params == null ? null : params.get(m.group(1)));
			m.appendReplacement(out, "?");
		}
		m.appendTail(out);
		return out.toString();
	}
}
