/*
 * Stand-in for the jspeed framework (not available): a named logger. Each line is written as its
 * logger's current configuration says: nothing when undeployed or when the line's level is above it.
 */
package jspeed.base.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import jspeed.base.util.DateHelper;

public class Logger {
	public static final int CONSOLE = 1;
	public static final int FILE = 2;
	private static final String[] LEVELS = {"FATAL", "ERROR", "WARN", "INFO", "DEBUG", "TRACE", "VERBOSE", "ALL"};

	private String name;
	private EditableLogServiceContext context;

	Logger(String name, EditableLogServiceContext context) {
		this.name = name;
		this.context = context;
	}

	public void println(int level, String message) {
		EditableLogServiceConfig config = context.getLogServiceConfig(name);
		if (config == null || !context.isDeployed(name) || level > config.getLevel()) return;
		String line = config.isShowPrefix()
				? new StringBuffer("[").append(DateHelper.format(new Date(), "yyyy.MM.dd HH:mm:ss")).append("][").append(name).append("] ").append(message).toString()
				: message;
		if ((config.getLocation() & CONSOLE) != 0) System.out.println(line);
		if ((config.getLocation() & FILE) != 0) write(config, line);
	}

	private synchronized void write(EditableLogServiceConfig config, String line) {
		try {
			File file = new File(config.getDirectory(), name + ".log");
			file.getParentFile().mkdirs();
			if (config.getMaxLogSize() > 0 && file.length() > config.getMaxLogSize() * 1024L) {
				File old = new File(config.getDirectory(), name + ".log.1");
				old.delete();
				file.renameTo(old);
			}
			Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			out.write(line + System.lineSeparator());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** CONSOLE, FILE, CONSOLE+FILE or NONE. */
	public static String parseLocation(int location) {
		String console = (location & CONSOLE) != 0 ? "CONSOLE" : "";
		String file = (location & FILE) != 0 ? "FILE" : "";
		String both = console.length() > 0 && file.length() > 0 ? console + "+" + file : console + file;
		return both.length() == 0 ? "NONE" : both;
	}

	/** Levels are 1 (FATAL), 2 (ERROR), 4, 8, ... 128 (ALL); 0 is NONE. */
	public static String levelNumToString(int level) {
		for (int i = 0; i < LEVELS.length; i++) {
			if (level == 1 << i) return LEVELS[i];
		}
		return level == 0 ? "NONE" : "" + level;
	}
}
