/* Stand-in for the jspeed framework (not available): the settings of one JDBC connection (service element). */
package jspeed.base.jdbc;

import java.util.Iterator;
import java.util.Properties;

import jspeed.base.internal.ServiceConfig;

public class JDBCServiceConfig extends ServiceConfig {
	/** The JDBC URL the connections are opened with. */
	protected String connectionHandler;
	protected String loggingType;
	protected String logLevel;
	protected String logLocation;
	protected boolean monitor;
	protected int limitTime;
	protected int limitRow;
	protected Properties parameters = new Properties();

	public JDBCServiceConfig(String name) {
		super(name);
	}

	public String getConnectionHandler() { return connectionHandler; }
	public String getLoggingType() { return loggingType; }
	public String getLogLevel() { return logLevel; }
	public String getLogLocation() { return logLocation; }
	public boolean isMonitor() { return monitor; }
	public int getLimitTime() { return limitTime; }
	public int getLimitRow() { return limitRow; }
	public String getParameter(String key) { return parameters.getProperty(key); }

	protected void read(Properties p) {
		super.read(p);
		connectionHandler = get(p, "connection-handler", null);
		loggingType = get(p, "logging-type", null);
		logLevel = get(p, "log-level", null);
		logLocation = get(p, "log-location", null);
		monitor = Boolean.valueOf(get(p, "monitor", "false")).booleanValue();
		limitTime = Integer.parseInt(get(p, "limit-time", "0"));
		limitRow = Integer.parseInt(get(p, "limit-row", "0"));
		String prefix = name + ".param.";
		for (Iterator it = p.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (key.startsWith(prefix)) parameters.setProperty(key.substring(prefix.length()), p.getProperty(key));
		}
	}

	protected void write(Properties p) {
		super.write(p);
		put(p, "connection-handler", connectionHandler);
		put(p, "logging-type", loggingType);
		put(p, "log-level", logLevel);
		put(p, "log-location", logLocation);
		put(p, "monitor", "" + monitor);
		put(p, "limit-time", "" + limitTime);
		put(p, "limit-row", "" + limitRow);
		for (Iterator it = parameters.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			put(p, "param." + key, parameters.getProperty(key));
		}
	}
}
