/* Stand-in for the jspeed framework (not available): a JDBC element configuration that can be changed. */
package jspeed.base.jdbc;

public class EditableJDBCServiceConfig extends JDBCServiceConfig {
	public EditableJDBCServiceConfig(String name) {
		super(name);
	}

	public void setConnectionHandler(String connectionHandler) { this.connectionHandler = connectionHandler; }
	public void setLoggingType(String loggingType) { this.loggingType = loggingType; }
	public void setLogLevel(String logLevel) { this.logLevel = logLevel; }
	public void setLogLocation(String logLocation) { this.logLocation = logLocation; }
	public void setMonitor(boolean monitor) { this.monitor = monitor; }
	public void setLimitTime(int limitTime) { this.limitTime = limitTime; }
	public void setLimitRow(int limitRow) { this.limitRow = limitRow; }
	public void setParameter(String key, String value) { if (value != null) parameters.setProperty(key, value); }
}
