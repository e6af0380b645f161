/*
 * Returns detail rows for a user through one pass-through query,
 * common.CuserdetailDAO.findCUserDetailListByUserId, using the caller's map as parameters.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CuserdetailDAO extends CommonDAO {
	public CuserdetailDAO() throws Exception{super();}
	public CuserdetailDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findCUserDetailListByUserId(HashMap pk) throws Exception{
		return executeQuery("common.CuserdetailDAO.findCUserDetailListByUserId",pk);
	}
}
