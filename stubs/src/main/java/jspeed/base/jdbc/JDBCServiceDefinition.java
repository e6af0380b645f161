/* Stand-in for the jspeed framework (not available): definition of the JDBC service. */
package jspeed.base.jdbc;

import jspeed.base.internal.ServiceDefinition;

public class JDBCServiceDefinition extends ServiceDefinition {
	public JDBCServiceDefinition() {
		super(EditableJDBCServiceConfig.class, "base", "jdbc");
	}

	/** The connection handler is a JDBC URL; its type is the driver's sub-protocol, e.g. "h2". */
	public String getConnectionHandlerType(String connectionHandler) {
		String[] parts = connectionHandler == null ? new String[0] : connectionHandler.split(":");
		return parts.length > 1 ? parts[1] : "unknown";
	}
}
