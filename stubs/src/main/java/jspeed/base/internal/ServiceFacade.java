/*
 * Stand-in for the jspeed framework (not available): finds the stand-in's configuration files and
 * writes a service's configuration back. A file stored under the folder of the system property
 * "jspeed.home" (default target/jspeed) wins over the one of the same name on the classpath.
 */
package jspeed.base.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public class ServiceFacade {
	private static ServiceFacade instance = new ServiceFacade();
	private Hashtable contexts = new Hashtable();

	public static ServiceFacade getInstance() {
		return instance;
	}

	void register(ServiceContext context) {
		contexts.put(((ServiceDefinition) context.getServiceDefinition()).getServiceName(), context);
	}

	/** Writes the configuration of the named service to the jspeed.home folder. */
	public void store(String groupName, String serviceName) throws Exception {
		ServiceContext context = (ServiceContext) contexts.get(serviceName);
		if (context == null) throw new Exception("No service " + groupName + "/" + serviceName);
		context.store();
	}

	/** The file of that name in the jspeed.home folder. */
	public static File homeFile(String fileName) {
		return new File(System.getProperty("jspeed.home", "target/jspeed"), fileName);
	}

	/** Reads a properties file from jspeed.home, else from the classpath (UTF-8). */
	public static Properties load(String fileName) throws Exception {
		File file = homeFile(fileName);
		InputStream in = file.exists() ? new FileInputStream(file) : ServiceFacade.class.getResourceAsStream("/" + fileName);
		if (in == null) throw new Exception("Configuration file not found: " + fileName);
		try {
			Properties props = new Properties();
			props.load(new java.io.InputStreamReader(in, "UTF-8"));
			return props;
		} finally {
			in.close();
		}
	}
}
