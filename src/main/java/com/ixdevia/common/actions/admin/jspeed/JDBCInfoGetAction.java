/*
 * Reads the settings of one JDBC service element, named by SERVICE_NAME, from the running JDBC
 * service context. The settings are returned as a single-row result under RESULT. The service
 * definition turns the connection handler into its type, and the last-modified time is formatted
 * for display.
 */
package com.ixdevia.common.actions.admin.jspeed;

import com.ixdevia.common.actions.CommonAction;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.EditableJDBCServiceContext;
import jspeed.base.jdbc.JDBCService;
import jspeed.base.jdbc.JDBCServiceConfig;
import jspeed.base.jdbc.JDBCServiceDefinition;
import jspeed.base.util.DateHelper;

public class JDBCInfoGetAction extends CommonAction{
	public HashMap execute(HashMap in) throws Exception{
		String strConnName = (String) in.get("SERVICE_NAME");
		
		EditableJDBCServiceContext jdbcCtx = (EditableJDBCServiceContext)JDBCService.getInstance().getServiceContext();	
		JDBCServiceConfig jdbcConfig = jdbcCtx.getJDBCServiceConfig(strConnName);
		JDBCServiceDefinition jdbcDef = (JDBCServiceDefinition)jdbcCtx.getServiceDefinition();
		HashMap outputHash = new HashMap();
		HashMap result = new HashMap();
		// The config holds only the handler, and the definition maps that handler to the type that
		// is shown.
		result.put("CONNECTION_TYPE", jdbcDef.getConnectionHandlerType(jdbcConfig.getConnectionHandler()));
		result.put("LOGGING_TYPE", jdbcConfig.getLoggingType());
		// The last-modified value becomes a Date, and the pattern adds the weekday name and
		// milliseconds.
		result.put("LAST_MODIFIED_DATE", DateHelper.format(new Date(jdbcConfig.getLastModified()), "yyyy.MM.dd (E) HH:mm:ss S"));
		result.put("JNDI_NAME", jdbcConfig.getParameter("jndi-name"));	
		result.put("LOG_LEVEL", jdbcConfig.getLogLevel());
		result.put("LOG_LOCATION", jdbcConfig.getLogLocation());
		result.put("DESCRIPTION", jdbcConfig.getDescription());
		result.put("SERVICE_NAME", strConnName);
		// Wrapped in a one-element array so the single row takes the same result shape as a list.
		genOutputHash(outputHash, new HashMap[]{result}, "RESULT");
		return outputHash;
	}
}
