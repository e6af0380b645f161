/* Stand-in for the jspeed framework (not available): the log service. */
package jspeed.base.log;

public class LogService {
	private static LogService instance;
	private EditableLogServiceContext context;

	public static synchronized LogService getInstance() {
		if (instance == null) {
			try {
				LogService service = new LogService();
				service.context = new EditableLogServiceContext();
				instance = service;
			} catch (Exception e) {
				throw new RuntimeException("Log service cannot start", e);
			}
		}
		return instance;
	}

	public Object getLogServiceContext() {
		return context;
	}

	public Logger getLogger(String name) {
		return context.getLogger(name);
	}
}
