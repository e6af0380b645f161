/*
 * Notification record access: queries return a CacheResultSet and writes return executeUpdate's
 * int, each bound to a fixed common.CnotiDAO SQL id with the caller's map.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CnotiDAO extends CommonDAO {
	public  CnotiDAO() throws Exception{super();}
	public  CnotiDAO(DBAssistant dba) throws Exception{super(dba);}

	public CacheResultSet findByPrimaryKey(HashMap pk)throws Exception{
		return executeQuery("common.CnotiDAO.findByPrimaryKey",pk);
	}

	/**
	 * Unlike the no-argument findAll of several sibling DAOs, this one takes a map and passes it
	 * through as the query's parameters.
	 */
	public CacheResultSet findAll(HashMap param)throws Exception{
		return executeQuery("common.CnotiDAO.findAll",param);
	}

	public CacheResultSet findByNotiId(HashMap param)throws Exception{
		return executeQuery("common.CnotiDAO.findByNotiId",param);
	}
	
	public int insert(HashMap param) throws Exception{
		return executeUpdate("common.CnotiDAO.insert",param);
	}
	
	public int update(HashMap param) throws Exception{
		return executeUpdate("common.CnotiDAO.update",param);
	}
	
	public int delete(HashMap param) throws Exception{
		return executeUpdate("common.CnotiDAO.delete",param);
	}

}
