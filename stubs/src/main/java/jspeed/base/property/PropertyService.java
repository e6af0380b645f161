/*
 * Stand-in for the jspeed framework (not available): properties files by name (e.g. "common.config"),
 * from jspeed.home or the classpath, read again when the file in jspeed.home changes.
 */
package jspeed.base.property;

import java.util.Hashtable;
import java.util.Properties;

import jspeed.base.internal.ServiceFacade;

public class PropertyService {
	private static PropertyService instance = new PropertyService();
	private Hashtable files = new Hashtable();
	private Hashtable stamps = new Hashtable();

	public static PropertyService getInstance() {
		return instance;
	}

	/** The value, or null when the key or the file is missing. */
	public String getProperty(String file, String key) {
		return getProperties(file).getProperty(key);
	}

	public String getProperty(String file, String key, String defaultValue) {
		return getProperties(file).getProperty(key, defaultValue);
	}

	private synchronized Properties getProperties(String file) {
		Long stamp = new Long(ServiceFacade.homeFile(file).lastModified());
		if (!stamp.equals(stamps.get(file))) {
			try {
				files.put(file, ServiceFacade.load(file));
			} catch (Exception e) {
				e.printStackTrace();
				files.put(file, new Properties());
			}
			stamps.put(file, stamp);
		}
		return (Properties) files.get(file);
	}
}
