/*
 * Stand-in for the jspeed framework (not available): the element configurations of one service,
 * read from "<service>.properties" (key "elements" lists them) and written back by store().
 */
package jspeed.base.internal;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;

public abstract class ServiceContext {
	private ServiceDefinition definition;
	private Properties settings;
	private LinkedHashMap configs = new LinkedHashMap();
	private HashSet deployed = new HashSet();

	protected ServiceContext(ServiceDefinition definition) throws Exception {
		this.definition = definition;
		settings = ServiceFacade.load(definition.getServiceName() + ".properties");
		String[] names = settings.getProperty("elements", "").split(",");
		for (int i = 0; i < names.length; i++) {
			if (names[i].trim().length() == 0) continue;
			ServiceConfig config = (ServiceConfig) ServiceFactory.createServiceConfig(definition.getServiceConfigClass(), names[i].trim());
			config.read(settings);
			configs.put(config.getServiceElementName(), config);
		}
		for (Iterator it = configs.values().iterator(); it.hasNext();) {
			ServiceConfig config = (ServiceConfig) it.next();
			if (config.isDeploy()) deployServiceElement(config.getServiceElementName());
		}
		ServiceFacade.getInstance().register(this);
	}

	/** A setting of the service itself, not of an element. */
	protected String getSetting(String key) {
		return settings.getProperty(key);
	}

	public Object getServiceDefinition() {
		return definition;
	}

	public Enumeration serviceElementNames() {
		return Collections.enumeration(configs.keySet());
	}

	public ServiceConfig getServiceConfig(String name) {
		return (ServiceConfig) configs.get(name);
	}

	public synchronized void setServiceConfig(ServiceConfig config) {
		configs.put(config.getServiceElementName(), config);
	}

	public synchronized void undeployServiceElement(String name) {
		deployed.remove(name);
	}

	public synchronized void deployServiceElement(String name) throws Exception {
		if (getServiceConfig(name) == null) throw new Exception("No service element " + name);
		deployed.add(name);
	}

	public boolean isDeployed(String name) {
		return deployed.contains(name);
	}

	synchronized void store() throws Exception {
		Properties p = new Properties();
		for (Iterator it = settings.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (!configs.containsKey(key.substring(0, Math.max(0, key.indexOf('.'))))) p.setProperty(key, settings.getProperty(key));
		}
		StringBuffer names = new StringBuffer();
		for (Iterator it = configs.values().iterator(); it.hasNext();) {
			ServiceConfig config = (ServiceConfig) it.next();
			config.write(p);
			names.append(names.length() > 0 ? "," : "").append(config.getServiceElementName());
		}
		p.setProperty("elements", names.toString());
		java.io.File file = ServiceFacade.homeFile(definition.getServiceName() + ".properties");
		file.getParentFile().mkdirs();
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			p.store(out, "jspeed stand-in: " + definition.getServiceGroupName() + "/" + definition.getServiceName());
		} finally {
			out.close();
		}
	}
}
