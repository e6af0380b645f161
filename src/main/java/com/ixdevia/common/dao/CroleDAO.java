/*
 * Role records: fixed common.CroleDAO SQL ids for lookup, listing, insert, update and delete, plus
 * a max-id query, each passing the caller's map through unchanged.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CroleDAO extends CommonDAO {
	public CroleDAO() throws Exception{super();}
	public CroleDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findByPrimaryKey(HashMap pk)throws Exception{
		return executeQuery("common.CroleDAO.findByPrimaryKey",pk);
	}

	public CacheResultSet findAll(HashMap param)throws Exception{
		return executeQuery("common.CroleDAO.findAll",param);
	}

	public int insert(HashMap param) throws Exception{
		return executeUpdate("common.CroleDAO.insert",param);
	}
	
	public int update(HashMap param) throws Exception{
		return executeUpdate("common.CroleDAO.update",param);
	}
	
	public int delete(HashMap param) throws Exception{
		return executeUpdate("common.CroleDAO.delete",param);
	}
	
	/**
	 * Returns the result set as is, so callers must read the maximum id from it themselves, unlike
	 * CoffdutyuserDAO.getNextSeq, which extracts the value.
	 */
	public CacheResultSet getMaxId() throws Exception{
		return executeQuery("common.CroleDAO.getMaxId");
	}
	
}
