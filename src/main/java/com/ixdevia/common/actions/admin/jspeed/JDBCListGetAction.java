/*
 * Lists every JDBC service element in the context as rows of name, connection type and logging
 * type. The rows are wrapped in a CacheResultSet so that the output under RESULT has named
 * columns.
 */
package com.ixdevia.common.actions.admin.jspeed;

import com.ixdevia.common.actions.CommonAction;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.jdbc.EditableJDBCServiceContext;
import jspeed.base.jdbc.JDBCService;
import jspeed.base.jdbc.JDBCServiceConfig;
import jspeed.base.jdbc.JDBCServiceDefinition;

public class JDBCListGetAction extends CommonAction{

	public HashMap execute(HashMap in) throws Exception {
		   EditableJDBCServiceContext jdbcCtx =(EditableJDBCServiceContext)JDBCService.getInstance().getServiceContext();
		   JDBCServiceDefinition jdbcDef = (JDBCServiceDefinition)jdbcCtx.getServiceDefinition();

		   HashMap outputHash = new HashMap();
		   ArrayList data = new ArrayList();
		   Enumeration en=jdbcCtx.serviceElementNames();
		   JDBCServiceConfig jdbcConfig = null;
		   while (en.hasMoreElements()) {
		   	 jdbcConfig = jdbcCtx.getJDBCServiceConfig((String) en.nextElement());
		     // The slot order here must match the three column names given to CacheResultSet
		     // below.
		     Object data1[] = new Object[3];
		     data1[0] = jdbcConfig.getServiceElementName();
		     data1[1] = jdbcDef.getConnectionHandlerType(jdbcConfig.getConnectionHandler());
		     data1[2] = jdbcConfig.getLoggingType();
		     data.add(data1);
		   }
		   
		   // An empty context yields a result with these columns and no rows.
		   genOutputHash(outputHash, new CacheResultSet(new String[]{"SERVICE_NAME", "CONNECTION_TYPE", "LOGGING_TYPE"}, data), "RESULT");
		   return outputHash;
		  
	}

}
