/*
 * Stand-in for the jspeed framework (not available): the settings of one logger (service element):
 * where it writes (Logger.CONSOLE and/or Logger.FILE), up to which level, the folder of its file
 * "<name>.log" and the size in KB at which that file is rolled over.
 */
package jspeed.base.log;

import java.util.Properties;

import jspeed.base.internal.ServiceConfig;

public class EditableLogServiceConfig extends ServiceConfig {
	private int location;
	private int level;
	private String directory;
	private int maxLogSize;
	private boolean checkParam;
	private boolean showPrefix = true;

	public EditableLogServiceConfig(String name) {
		super(name);
	}

	public int getLocation() { return location; }
	public void setLocation(int location) { this.location = location; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public String getDirectory() { return directory; }
	public void setDirectory(String directory) { this.directory = directory; }
	public int getMaxLogSize() { return maxLogSize; }
	public void setMaxLogSize(int maxLogSize) { this.maxLogSize = maxLogSize; }
	public boolean isCheckParam() { return checkParam; }
	public void setCheckParam(boolean checkParam) { this.checkParam = checkParam; }
	public boolean isShowPrefix() { return showPrefix; }
	public void setShowPrefix(boolean showPrefix) { this.showPrefix = showPrefix; }

	protected void read(Properties p) {
		super.read(p);
		location = Integer.parseInt(get(p, "location", "" + Logger.CONSOLE));
		level = Integer.parseInt(get(p, "level", "8"));
		directory = get(p, "directory", "target/logs");
		maxLogSize = Integer.parseInt(get(p, "max-log-size", "1024"));
		checkParam = Boolean.valueOf(get(p, "check-param", "false")).booleanValue();
		showPrefix = Boolean.valueOf(get(p, "show-prefix", "true")).booleanValue();
	}

	protected void write(Properties p) {
		super.write(p);
		put(p, "location", "" + location);
		put(p, "level", "" + level);
		put(p, "directory", directory);
		put(p, "max-log-size", "" + maxLogSize);
		put(p, "check-param", "" + checkParam);
		put(p, "show-prefix", "" + showPrefix);
	}
}
