package com.ixdevia.common;

import java.io.File;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.util.HashMap;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import jspeed.base.jdbc.JDBCService;

import org.apache.axis.AxisFault;
import org.apache.axis.attachments.MimeUtils;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test client: runs the web application (src/main/webapp, with the classes of this build) in an
 * embedded Jetty on a free loopback port, once per test JVM, and calls its SOAP service as a
 * client does. One SoapClient is one HTTP session (its cookie is kept).
 */
public class SoapClient {
	private static final QName MAP = new QName("http://xml.apache.org/xml-soap", "Map");
	private static Server server;
	private static String endpoint;
	private Service service = new Service();
	private Call lastCall;

	static {
		// JavaMail 1.6 gives the MIME message a Date header, which Axis 1.4 writes into a request with
		// attachments but leaves out of its Content-Length: the server would lose the attachments
		MimeUtils.filter = new String[]{"Message-ID", "Mime-Version", "Content-Type", "Date"};
	}

	public SoapClient() throws Exception {
		start();
		// Keeps the session cookie across every Call made from this Service, so one SoapClient
		// stays one login.
		service.setMaintainSession(true);
	}

	/**
	 * Synchronized and guarded by the null check, so the server starts once per JVM even when
	 * several clients are created at the same time.
	 */
	private static synchronized void start() throws Exception {
		if (server != null) return;
		// The temporary file is created only to get a unique path and is then deleted. jspeed.home
		// is set before the server starts so the web application sees it.
		File home = File.createTempFile("jspeed", "home");
		home.delete();
		System.setProperty("jspeed.home", home.getPath());
		// Port 0 lets the system pick a free port; the real port is read back from the connector
		// below.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		// Classes are loaded from the test classpath first, so the web application and this class
		// use the same JDBCService instance, which db() relies on.
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		endpoint = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public static String getEndpoint() {
		return endpoint;
	}

	/** The database of the running application. */
	public static Connection db() throws Exception {
		return JDBCService.getInstance().getConnection();
	}

	/** Runs an SQL update on the application's database. */
	public static int sql(String sql) throws Exception {
		Connection con = db();
		try {
			return con.createStatement().executeUpdate(sql);
		} finally {
			con.close();
		}
	}

	/** Calls the action with the pairs key, value, ...; lists go as arrays (String[] or String[][]). */
	public HashMap call(String action, Object... pairs) throws Exception {
		HashMap in = new HashMap();
		in.put("Action###", action);
		// Pairs must come in an even number; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			in.put(pairs[i], pairs[i + 1]);
		}
		return call(in, new Object[0]);
	}

	/** Calls with the input map and the attachments given (e.g. javax.activation.DataHandler). */
	public HashMap call(HashMap in, Object[] attachments) throws Exception {
		Call call = (Call) service.createCall();
		call.setTargetEndpointAddress(endpoint + "/services/ActionService");
		call.setOperationName(new QName("", "execute"));
		call.addParameter("in", MAP, HashMap.class, ParameterMode.IN);
		call.setReturnType(MAP, HashMap.class);
		for (int i = 0; i < attachments.length; i++) {
			call.addAttachmentPart(attachments[i]);
		}
		// Set before invoke, so after a fault getLastCall still returns the call that failed.
		lastCall = call;
		return (HashMap) call.invoke(new Object[]{in});
	}

	/** The response of the last call (e.g. its attachments). */
	public Call getLastCall() {
		return lastCall;
	}

	/** The fault message of a call that must fail. */
	public String fault(String action, Object... pairs) throws Exception {
		try {
			call(action, pairs);
		} catch (AxisFault e) {
			return e.getFaultString();
		}
		// Reached only when the call returned without an AxisFault.
		throw new AssertionError(action + " did not fail");
	}

	/** The rows put out under key. */
	public static HashMap[] rows(HashMap out, String key) {
		// A missing key gives a NullPointerException. Axis returns the rows as Object[], so they
		// are copied into a HashMap[].
		Object[] rows = (Object[]) out.get(key);
		HashMap[] maps = new HashMap[rows.length];
		System.arraycopy(rows, 0, maps, 0, rows.length);
		return maps;
	}

	/** The first column of the first row of the query (null without a row), as a string. */
	public static String value(String sql) throws Exception {
		Connection con = db();
		try {
			java.sql.ResultSet rs = con.createStatement().executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			con.close();
		}
	}

	private static long configStamp;

	/** Puts common.config with the pairs key, value, ... changed into jspeed.home, with a new time stamp. */
	public static void config(String... pairs) throws Exception {
		start();
		java.util.Properties props = new java.util.Properties();
		props.load(SoapClient.class.getResourceAsStream("/common.config"));
		for (int i = 0; i < pairs.length; i += 2) {
			props.setProperty(pairs[i], pairs[i + 1]);
		}
		File file = new File(System.getProperty("jspeed.home"), "common.config");
		// Creates jspeed.home itself, because start() leaves only its path.
		file.getParentFile().mkdirs();
		java.io.OutputStream out = new java.io.FileOutputStream(file);
		try {
			props.store(out, null);
		} finally {
			out.close();
		}
		// Each stamp is at least 1000 ms after the previous one, so two writes within one second
		// still get different modification times. For example, writes at 5000 and 5200 get the
		// stamps 5000 and 6000.
		configStamp = Math.max(System.currentTimeMillis(), configStamp + 1000);
		file.setLastModified(configStamp);
	}

	/** Back to the common.config of the classpath. */
	public static void resetConfig() {
		new File(System.getProperty("jspeed.home"), "common.config").delete();
	}

	/** GET of a page of the application on this session; gives the HTTP status. */
	public int get(String uri) throws Exception {
		// Needs an earlier call on this client; before the first call, lastCall is null.
		java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL(endpoint + uri).openConnection();
		Object cookie = lastCall.getMessageContext().getProperty(org.apache.axis.transport.http.HTTPConstants.HEADER_COOKIE);
		con.setRequestProperty("Cookie", (String) cookie);
		return con.getResponseCode();
	}

	/** A new session logged in with the login id and password. */
	public static SoapClient login(String loginId, String password) throws Exception {
		SoapClient client = new SoapClient();
		client.call("auth.LoginAction", "LOGIN_ID", loginId, "USER_PWD", password);
		return client;
	}
}
