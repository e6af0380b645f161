/*
 * A single query returns software attribute rows for the parameters in the caller's map, under the
 * SQL id common.CswattrDAO.findSWAttrListBySW.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CswattrDAO extends CommonDAO {
	public CswattrDAO() throws Exception{super();}
	public CswattrDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findSWAttrListBySW(
		HashMap param)throws Exception{
		return executeQuery("common.CswattrDAO.findSWAttrListBySW", param);
	}
		
}
