/*
 * Menu parameter persistence: every method hands a fixed SQL id under common.CmenuparamDAO, plus
 * the caller's map if one is given, to the inherited executeQuery or executeUpdate without
 * changing it.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CmenuparamDAO extends CommonDAO {
	public CmenuparamDAO() throws Exception{super();}
	public CmenuparamDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findByPrimaryKey(HashMap pk)throws Exception{
		return executeQuery("common.CmenuparamDAO.findByPrimaryKey",pk);
	}

	public CacheResultSet findAll()throws Exception{
		return executeQuery("common.CmenuparamDAO.findAll");	
	}
	
	public int insert(HashMap param) throws Exception{
		return executeUpdate("common.CmenuparamDAO.insert",param);
	}	
	
	public int delete(HashMap param) throws Exception{
		return executeUpdate("common.CmenuparamDAO.delete",param);
	}
	
	/**
	 * Runs its own SQL id, separate from delete, with the same kind of map, and returns
	 * executeUpdate's int result unchanged.
	 */
	public int deleteByMenuActId(HashMap param) throws Exception{
		return executeUpdate("common.CmenuparamDAO.deleteByMenuActId",param);
	}

}
