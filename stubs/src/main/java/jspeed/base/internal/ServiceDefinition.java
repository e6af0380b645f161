/* Stand-in for the jspeed framework (not available): what a service is and the class of its element configs. */
package jspeed.base.internal;

public class ServiceDefinition {
	private Class configClass;
	private String groupName;
	private String serviceName;

	public ServiceDefinition(Class configClass, String groupName, String serviceName) {
		this.configClass = configClass;
		this.groupName = groupName;
		this.serviceName = serviceName;
	}

	public Class getServiceConfigClass() { return configClass; }
	public String getServiceGroupName() { return groupName; }
	public String getServiceName() { return serviceName; }
}
