package com.ixdevia.common.server.file.impl;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.file.IFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MimeHeader;

public class FileImpl implements IFile{
	public HashMap download(HashMap in, CommonAction action) throws Exception {
		HashMap outputHash = new HashMap();
		
		if(in.get("FILE_PHSC_NM") == null) {
			return null;
		}
		
		action.addAttach((String)in.get("FILE_PHSC_NM"), (String)in.get("FILE_NM"));
		outputHash.put("FILE_NM", (String)in.get("FILE_NM"));
		return outputHash;
	}

	public HashMap[] upload(HashMap in, CommonAction action) throws Exception {
		AttachmentPart attachments[] = null;
		try {
			attachments = action.getAttachment();
			ArrayList fileInfoArray = new ArrayList();
			HashMap fileInfo = null;
			for(int i=0; i<attachments.length; i++) {
				Iterator it = attachments[i].getAllMimeHeaders();
				while(it.hasNext()) {
					MimeHeader mh = (MimeHeader)it.next();
				}
				

				String userFileName = (String)in.get("USER_FILE_NM");
				fileInfo = new HashMap();
				
				fileInfo.put("USER_FILE_NM", getBaseFileName(userFileName));
				fileInfoArray.add(fileInfo);
			}
			HashMap[] result = new HashMap[fileInfoArray.size()];
			fileInfoArray.toArray(result);
			return result;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	private String getBaseFileName(String absolutePath) throws Exception {
		if(absolutePath == null || absolutePath.length() == 0)  {
			return null;
		} else {
			if(absolutePath.lastIndexOf("/") >= 0) {
				return absolutePath.substring(absolutePath.lastIndexOf("/") + 1, absolutePath.length());
			} else if(absolutePath.lastIndexOf("\\") >= 0) {
				return absolutePath.substring(absolutePath.lastIndexOf("\\") + 1, absolutePath.length());
			}
		}
		return absolutePath;
	}
	
	public HashMap execute(HashMap in) throws Exception {
		return null;
	}
}
