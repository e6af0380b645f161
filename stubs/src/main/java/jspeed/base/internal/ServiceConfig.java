/*
 * Stand-in for the jspeed framework (not available): the settings every service element has.
 * In the service's properties file each setting is written as "<element>.<key>".
 */
package jspeed.base.internal;

import java.util.Properties;

public class ServiceConfig {
	protected String name;
	protected int loadOnStartup;
	protected boolean deploy = true;
	protected boolean verbose;
	protected String target;
	protected long lastModified;
	protected String description;

	public ServiceConfig(String name) {
		this.name = name;
	}

	public String getServiceElementName() { return name; }
	public int getLoadOnStartup() { return loadOnStartup; }
	public void setLoadOnStartup(int loadOnStartup) { this.loadOnStartup = loadOnStartup; }
	public boolean isDeploy() { return deploy; }
	public void setDeploy(boolean deploy) { this.deploy = deploy; }
	public void setVerbose(boolean verbose) { this.verbose = verbose; }
	public String getTarget() { return target; }
	public void setTarget(String target) { this.target = target; }
	public long getLastModified() { return lastModified; }
	public void setLastModified() { lastModified = System.currentTimeMillis(); }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }

	protected void read(Properties p) {
		loadOnStartup = Integer.parseInt(get(p, "load-on-startup", "0"));
		deploy = Boolean.valueOf(get(p, "deploy", "true")).booleanValue();
		verbose = Boolean.valueOf(get(p, "verbose", "false")).booleanValue();
		target = get(p, "target", null);
		lastModified = Long.parseLong(get(p, "last-modified", "0"));
		description = get(p, "description", null);
	}

	protected void write(Properties p) {
		put(p, "load-on-startup", "" + loadOnStartup);
		put(p, "deploy", "" + deploy);
		put(p, "verbose", "" + verbose);
		put(p, "target", target);
		put(p, "last-modified", "" + lastModified);
		put(p, "description", description);
	}

	protected String get(Properties p, String key, String defaultValue) {
		return p.getProperty(name + "." + key, defaultValue);
	}

	protected void put(Properties p, String key, Object value) {
		if (value != null) p.setProperty(name + "." + key, value.toString());
	}
}
