/*
 * Moves files between the request's SOAP attachments and a configured upload directory through
 * CommonAction. Upload writes each attachment to a new file there and returns one metadata map per
 * file; download attaches a stored file to the action by its physical name.
 */
package com.ixdevia.common.server.file.impl;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.server.file.IFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MimeHeader;

import jspeed.base.property.PropertyService;

public class FileImpl implements IFile{
	public HashMap download(HashMap in, CommonAction action) throws Exception {
		HashMap outputHash = new HashMap();
		
		// Without a physical file name nothing is attached and the caller gets null rather than a
		// map.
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
			// The directory comes from the common.upload.dir property and is created if missing.
			File dir = new File(PropertyService.getInstance().getProperty("common.config", "common.upload.dir")).getAbsoluteFile();
			dir.mkdirs();
			for(int i=0; i<attachments.length; i++) {
				Iterator it = attachments[i].getAllMimeHeaders();
				while(it.hasNext()) {
					MimeHeader mh = (MimeHeader)it.next();
				}
				

				// The i-th user file name pairs with the i-th attachment, so USER_FILE_NM must
				// hold at least as many entries as there are attachments.
				String userFileName = (String)new ArrayHelper().fetchArrayOfArray(in.get("USER_FILE_NM"))[i];
				fileInfo = new HashMap();
				// An empty suffix is passed, so the stored name is noti followed by generated
				// characters with no extension.
				File file = File.createTempFile("noti", "", dir);
				OutputStream out = new FileOutputStream(file);
				try { attachments[i].getDataHandler().writeTo(out); } finally { out.close(); }
				
				fileInfo.put("USER_FILE_NM", getBaseFileName(userFileName));
				fileInfo.put("FILE_POS", dir.getPath());
				fileInfo.put("FILE_PHSC_NM", file.getName());
				fileInfo.put("FILE_SIZE", new Long(file.length()));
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

	/**
	 * Cuts everything up to the last slash, or failing that the last backslash: "C:\docs\a.txt"
	 * gives "a.txt"; null or empty input gives null.
	 */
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
