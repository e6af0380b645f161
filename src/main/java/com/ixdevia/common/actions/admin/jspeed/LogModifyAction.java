/*
 * Replaces one log service element's config at runtime and stores it. Location, level, directory,
 * max size and description come from the request. Load-on-startup, check-param and target are
 * copied from the current config. The element is then undeployed, given the new config, redeployed
 * and stored, and RESULT is "1".
 */
package com.ixdevia.common.actions.admin.jspeed;

import com.ixdevia.common.actions.CommonAction;

import java.util.HashMap;

import jspeed.base.internal.ServiceFacade;
import jspeed.base.internal.ServiceFactory;
import jspeed.base.log.EditableLogServiceConfig;
import jspeed.base.log.EditableLogServiceContext;
import jspeed.base.log.LogService;
import jspeed.base.log.LogServiceDefinition;
import jspeed.base.util.StringHelper;

public class LogModifyAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		EditableLogServiceContext logCtx = (EditableLogServiceContext) LogService.getInstance().getLogServiceContext();

		
		String serviceElementName = (String) in.get("SERVICE_NAME");
		EditableLogServiceConfig oldConfig = (EditableLogServiceConfig)logCtx.getLogServiceConfig(serviceElementName);
		
		// create service config
		LogServiceDefinition aDef = (LogServiceDefinition)logCtx.getServiceDefinition();
		EditableLogServiceConfig logConfig = (EditableLogServiceConfig)ServiceFactory.createServiceConfig(aDef.getServiceConfigClass(), serviceElementName);	
		
		HashMap outputHash = new HashMap();
	
		// LOGGING_TYPE and LOG_LEVEL must be numeric strings; a missing or non-numeric value
		// throws here, before anything is undeployed.
		logConfig.setLocation(Integer.parseInt((String)in.get("LOGGING_TYPE")));
		logConfig.setLevel(Integer.parseInt((String)in.get("LOG_LEVEL")));
		logConfig.setDirectory((String)in.get("LOG_LOCATION"));
		
		try{
			// Any failure here, including a missing LOG_SIZE, falls back to 1024, so "abc" gives
			// 1024.
			logConfig.setMaxLogSize(Integer.parseInt((String)in.get("LOG_SIZE")));
		} catch (Exception e){
			logConfig.setMaxLogSize(1024);
		}
		
		logConfig.setLoadOnStartup(oldConfig.getLoadOnStartup());
		logConfig.setVerbose(true);
		logConfig.setDeploy(true);
		logConfig.setShowPrefix(true);
		logConfig.setCheckParam(oldConfig.isCheckParam());
		logConfig.setTarget(oldConfig.getTarget());
		// A null description is stored as an empty string.
		logConfig.setDescription(StringHelper.evl((String)in.get("DESCRIPTION"), ""));
		logConfig.setLastModified();
		
		
		// Order matters: the element is undeployed, the config swapped, then the element
		// redeployed from the new config.
		logCtx.undeployServiceElement(serviceElementName);
		logCtx.setServiceConfig(logConfig);

		if(logConfig.isDeploy()){
			logCtx.deployServiceElement(logConfig.getServiceElementName());
		}
		
		ServiceFacade.getInstance().store(aDef.getServiceGroupName(), aDef.getServiceName());
		outputHash.put("RESULT", "1");
		
		return outputHash;
	}

}
