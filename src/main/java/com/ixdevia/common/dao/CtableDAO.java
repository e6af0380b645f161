/*
 * Table lookups by form id.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CtableDAO extends CommonDAO {
	public CtableDAO() throws Exception{super();}
	public CtableDAO(DBAssistant dba) throws Exception{super(dba);}
	public CacheResultSet findByFormId(
		HashMap param
		)throws Exception{
		return executeQuery("common.CtableDAO.findByFormId",
							param);
	}
	
	/**
	 * Runs the same findByFormId SQL id as findByFormId, so both methods return the same rows for
	 * the same map.
	 */
	public CacheResultSet findTableByFormId(HashMap param
		)throws Exception{
		return executeQuery("common.CtableDAO.findByFormId", param);
	}	

}
