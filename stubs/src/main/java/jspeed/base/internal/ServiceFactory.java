/* Stand-in for the jspeed framework (not available): creates an empty element configuration. */
package jspeed.base.internal;

public class ServiceFactory {
	public static Object createServiceConfig(Class configClass, String elementName) throws Exception {
		return configClass.getConstructor(new Class[]{String.class}).newInstance(new Object[]{elementName});
	}
}
