/*
 * Declares uploading attachments from a CommonAction and registering a stored file for download
 * through it.
 */
package com.ixdevia.common.server.file;

import com.ixdevia.common.actions.CommonAction;

import java.util.HashMap;


public interface IFile {
	public HashMap[] upload(HashMap in, CommonAction action) throws Exception;
	public HashMap download(HashMap in, CommonAction action) throws Exception;
}
