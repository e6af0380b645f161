/*
 * Reads one log service element's settings, named by SERVICE_NAME, and returns them as a
 * single-row result under RESULT. Location and level are numbers converted to text, and the
 * last-modified time is formatted for display.
 */
package com.ixdevia.common.actions.admin.jspeed;

import com.ixdevia.common.actions.CommonAction;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.log.EditableLogServiceConfig;
import jspeed.base.log.EditableLogServiceContext;
import jspeed.base.log.LogService;
import jspeed.base.util.DateHelper;

public class LogInfoGetAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		// get services
		EditableLogServiceContext logCtx = (EditableLogServiceContext) LogService.getInstance().getLogServiceContext();

		String serviceElementName = (String) in.get("SERVICE_NAME");
		// The cast to the editable config gives access to the max log size and last-modified
		// fields.
		EditableLogServiceConfig logCfg = (EditableLogServiceConfig)logCtx.getLogServiceConfig(serviceElementName);

		HashMap outputHash = new HashMap();

		HashMap result = new HashMap();
		result.put("SERVICE_NAME", serviceElementName);
		// Concatenating with "" turns the numeric location into text, and LOGGING_TYPE carries
		// this raw value.
		result.put("LOGGING_TYPE", ""+logCtx.getLogServiceConfig(serviceElementName).getLocation());
		result.put("LOG_LEVEL", ""+logCtx.getLogServiceConfig(serviceElementName).getLevel());
		result.put("LOG_LOCATION", logCtx.getLogServiceConfig(serviceElementName).getDirectory());
		result.put("LOG_SIZE", ""+logCfg.getMaxLogSize());
		// The description is read from the general service config, not the log-specific one.
		result.put("DESCRIPTION", logCtx.getServiceConfig(serviceElementName).getDescription());
		result.put("LAST_MODIFIED_DATE", DateHelper.format(new Date(logCfg.getLastModified()), "yyyy.MM.dd (E) HH:mm:ss S"));

		genOutputHash(outputHash,new HashMap[]{result}, "RESULT");

		return outputHash;
	}

}
