/*
 * Stand-in for the jspeed framework (not available): the JDBC service's connections, from jdbc.properties.
 * When an element is deployed on an empty database, the scripts of the setting "init.<element>" are run.
 * "${jspeed.home}" in a connection URL stands for the absolute path of the jspeed.home folder.
 */
package jspeed.base.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class EditableJDBCServiceContext extends jspeed.base.internal.ServiceContext {
	public EditableJDBCServiceContext() throws Exception {
		super(new JDBCServiceDefinition());
	}

	public JDBCServiceConfig getJDBCServiceConfig(String name) {
		return (JDBCServiceConfig) getServiceConfig(name);
	}

	public synchronized void deployServiceElement(String name) throws Exception {
		super.deployServiceElement(name);
		String scripts = getSetting("init." + name);
		if (scripts == null) return;
		Connection con = getConnection(name);
		try {
			ResultSet tables = con.getMetaData().getTables(null, "PUBLIC", "%", null);
			boolean empty = !tables.next();
			tables.close();
			String[] files = scripts.split(",");
			Statement st = con.createStatement();
			for (int i = 0; empty && i < files.length; i++) {
				st.execute("RUNSCRIPT FROM 'classpath:/" + files[i].trim() + "' CHARSET 'UTF-8'");
			}
			st.close();
		} finally {
			con.close();
		}
	}

	/** A new connection of a deployed element. */
	public Connection getConnection(String name) throws JDBCServiceException {
		JDBCServiceConfig config = getJDBCServiceConfig(name);
		if (config == null || !isDeployed(name)) throw new JDBCServiceException("JDBC service element not deployed: " + name, null);
		try {
			String home = jspeed.base.internal.ServiceFacade.homeFile("").getAbsolutePath();
			return DriverManager.getConnection(config.getConnectionHandler().replace("${jspeed.home}", home));
		} catch (Exception e) {
			throw new JDBCServiceException("Cannot connect " + name, e);
		}
	}
}
