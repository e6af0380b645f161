/* Stand-in for the jspeed framework (not available): the loggers of the log service, from log.properties. */
package jspeed.base.log;

import java.util.Hashtable;

public class EditableLogServiceContext extends jspeed.base.internal.ServiceContext {
	private Hashtable loggers;

	public EditableLogServiceContext() throws Exception {
		super(new LogServiceDefinition());
	}

	public EditableLogServiceConfig getLogServiceConfig(String name) {
		return (EditableLogServiceConfig) getServiceConfig(name);
	}

	public synchronized Logger getLogger(String name) {
		if (loggers == null) loggers = new Hashtable();
		Logger logger = (Logger) loggers.get(name);
		if (logger == null) {
			logger = new Logger(name, this);
			loggers.put(name, logger);
		}
		return logger;
	}
}
