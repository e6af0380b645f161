/*
 * Lists my-menu rows for the parameters in the caller's map through the single SQL id
 * common.CusermymenuDAO.findAllCuserMyMenuListByUserId.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CusermymenuDAO extends CommonDAO {
	public CusermymenuDAO() throws Exception{super();}
	public CusermymenuDAO(DBAssistant dba) throws Exception{super(dba);}
		
	public CacheResultSet findAllCuserMyMenuListByUserId(HashMap param) throws Exception{
		return executeQuery("common.CusermymenuDAO.findAllCuserMyMenuListByUserId", param);
	}
	
}
