/*
 * Software info lookups: a parameterless max-id query plus map-driven findAll and
 * findByPrimaryKey, each a direct pass-through to executeQuery.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CswinfoDAO extends CommonDAO {
	public CswinfoDAO() throws Exception{super();}
	public CswinfoDAO(DBAssistant dba) throws Exception{super(dba);}
	
	/**
	 * Returns the raw result set, so callers extract the maximum themselves.
	 */
	public CacheResultSet findMaxId()throws Exception{
		return executeQuery("common.CswinfoDAO.findMaxId");		
	}
	
	public CacheResultSet findAll(
		HashMap param
	)throws Exception{
		return executeQuery("common.CswinfoDAO.findAll", param);
	}
	
	public CacheResultSet findByPrimaryKey(
		HashMap param
	)throws Exception{
		return executeQuery("common.CswinfoDAO.findByPrimaryKey", param);
	}
	
}
