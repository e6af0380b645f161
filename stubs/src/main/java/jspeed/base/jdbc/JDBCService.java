/* Stand-in for the jspeed framework (not available): the JDBC service; its first element is the default connection. */
package jspeed.base.jdbc;

import java.sql.Connection;

public class JDBCService {
	private static JDBCService instance;
	private EditableJDBCServiceContext context;

	public static synchronized JDBCService getInstance() {
		if (instance == null) {
			try {
				JDBCService service = new JDBCService();
				service.context = new EditableJDBCServiceContext();
				instance = service;
			} catch (Exception e) {
				throw new RuntimeException("JDBC service cannot start", e);
			}
		}
		return instance;
	}

	public Object getServiceContext() {
		return context;
	}

	/** A new connection of the default element. */
	public Connection getConnection() throws JDBCServiceException {
		return context.getConnection((String) context.serviceElementNames().nextElement());
	}
}
