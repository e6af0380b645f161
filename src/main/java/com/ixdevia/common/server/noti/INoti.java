/*
 * Declares three query methods; each takes a raw parameter HashMap and returns a CacheResultSet or
 * throws.
 */
package com.ixdevia.common.server.noti;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public interface INoti {
	
	public CacheResultSet getCNotiList(HashMap in) throws Exception;
	
	public CacheResultSet getCNoti(HashMap in) throws Exception;
	
	public CacheResultSet getCAttachFileListByNotiId(HashMap in) throws Exception;

}
