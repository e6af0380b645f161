/* Stand-in for the jspeed framework (not available): definition of the log service. */
package jspeed.base.log;

import jspeed.base.internal.ServiceDefinition;

public class LogServiceDefinition extends ServiceDefinition {
	public LogServiceDefinition() {
		super(EditableLogServiceConfig.class, "base", "log");
	}
}
