/*
 * Replaces one JDBC service element's configuration at runtime and then stores it. A fresh config
 * is built for SERVICE_NAME, copying handler, monitoring, limits, target and JNDI name from the
 * current config. Logging type, level, location and description come from the request. The element
 * is then undeployed, given the new config, redeployed and stored, and RESULT is "1".
 */
package com.ixdevia.common.actions.admin.jspeed;

import com.ixdevia.common.actions.CommonAction;

import java.util.HashMap;

import jspeed.base.internal.ServiceFacade;
import jspeed.base.internal.ServiceFactory;
import jspeed.base.jdbc.EditableJDBCServiceConfig;
import jspeed.base.jdbc.EditableJDBCServiceContext;
import jspeed.base.jdbc.JDBCService;
import jspeed.base.jdbc.JDBCServiceConfig;
import jspeed.base.jdbc.JDBCServiceDefinition;

public class JDBCModifyAction extends CommonAction{
	public HashMap execute(HashMap in) throws Exception{
		String strConnName = (String) in.get("SERVICE_NAME");
		EditableJDBCServiceContext jdbcCtx = (EditableJDBCServiceContext)JDBCService.getInstance().getServiceContext();
		JDBCServiceDefinition aDef = (JDBCServiceDefinition)jdbcCtx.getServiceDefinition();
		EditableJDBCServiceConfig jdbcConfig = (EditableJDBCServiceConfig)ServiceFactory.createServiceConfig(aDef.getServiceConfigClass(), strConnName);
		// The current config is read before the element is undeployed so that its values can be
		// copied.
		JDBCServiceConfig oldConfig = jdbcCtx.getJDBCServiceConfig(strConnName);	
		

		jdbcConfig.setConnectionHandler(oldConfig.getConnectionHandler());
		// These three values are fixed rather than copied: load-on-startup 100, with deploy and
		// verbose both on.
		jdbcConfig.setLoadOnStartup(100);
		jdbcConfig.setDeploy(true);
		jdbcConfig.setVerbose(true);
		jdbcConfig.setMonitor(oldConfig.isMonitor());
		jdbcConfig.setLimitTime(oldConfig.getLimitTime());
		jdbcConfig.setLimitRow(oldConfig.getLimitRow());
		jdbcConfig.setTarget(oldConfig.getTarget());
		jdbcConfig.setLastModified();
		jdbcConfig.setLoggingType((String) in.get("LOGGING_TYPE"));
		jdbcConfig.setLogLevel((String) in.get("LOG_LEVEL"));
		jdbcConfig.setLogLocation((String) in.get("LOG_LOCATION"));
		jdbcConfig.setDescription((String) in.get("DESCRIPTION"));
		jdbcConfig.setParameter("jndi-name", oldConfig.getParameter("jndi-name"));
 
		// Order matters: the running element is undeployed, the config replaced, then the element
		// deployed from the new config.
		jdbcCtx.undeployServiceElement(strConnName);
		jdbcCtx.setServiceConfig(jdbcConfig);
		// setDeploy(true) above makes this branch run.
		if(jdbcConfig.isDeploy()){
			jdbcCtx.deployServiceElement(jdbcConfig.getServiceElementName());
		}
		// Stored after redeploy, so what is stored is the config now in effect.
		ServiceFacade.getInstance().store(aDef.getServiceGroupName(), aDef.getServiceName());
		
		HashMap outputHash = new HashMap();
		outputHash.put("RESULT", "1");
		return outputHash;
	
	}
	

}
