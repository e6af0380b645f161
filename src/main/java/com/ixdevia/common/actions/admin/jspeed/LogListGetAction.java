/*
 * Lists every log service element with both the raw and the readable form of its location and
 * level. The rows are returned as a six-column CacheResultSet under RESULT. Logger's static
 * helpers turn the numeric location and level into names.
 */
package com.ixdevia.common.actions.admin.jspeed;

import com.ixdevia.common.actions.CommonAction;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.log.EditableLogServiceContext;
import jspeed.base.log.LogService;
import jspeed.base.log.Logger;

public class LogListGetAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		// get services
		EditableLogServiceContext logCtx = (EditableLogServiceContext) LogService.getInstance().getLogServiceContext();
		Enumeration e = logCtx.serviceElementNames();

		HashMap outputHash = new HashMap();
		ArrayList data = new ArrayList();
		while (e.hasMoreElements()) {
			// The slot order must match the six column names below: raw and named location go in
			// slots 1 and 2, raw and named level in slots 3 and 4.
			Object data1[] = new Object[6];
			String logServiceName = (String)e.nextElement();
			data1[0] = logServiceName;
			data1[1] = ""+logCtx.getLogServiceConfig(logServiceName).getLocation();
			logCtx.getLogger(logServiceName);
			data1[2] = Logger.parseLocation(logCtx.getLogServiceConfig(logServiceName).getLocation());
			data1[3] = ""+logCtx.getLogServiceConfig(logServiceName).getLevel();
			logCtx.getLogger(logServiceName);
			data1[4] = Logger.levelNumToString(logCtx.getLogServiceConfig(logServiceName).getLevel());
			data1[5] = logCtx.getLogServiceConfig(logServiceName).getDirectory();
			data.add(data1);
		}
		// An empty context yields the six columns with no rows.
		genOutputHash(outputHash,new CacheResultSet(new String[]{"SERVICE_NAME", "LOGGING_TYPE", "LOGGING_TYPE_NM", "LOG_LEVEL", "LOG_LEVEL_NM", "LOG_LOCATION"}, data), "RESULT");
		return outputHash;
	}

}
