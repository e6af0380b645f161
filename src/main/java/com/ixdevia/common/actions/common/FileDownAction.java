/*
 * Takes FILE_PATH from the request, registers it through the inherited addAttach, and echoes the
 * same path back under FILE_PATH in the output map.
 */
package com.ixdevia.common.actions.common;

import com.ixdevia.common.actions.CommonAction;

import java.util.HashMap;

public class FileDownAction extends CommonAction { 

	public HashMap execute(HashMap in) throws Exception { 
		HashMap outputHash = new HashMap();

		String filePath = (String)in.get("FILE_PATH");
		
		addAttach(filePath);
		
		outputHash.put("FILE_PATH",filePath);
		
		return outputHash;		
	}

}
