/*
 * Reads system setting rows, either all of them or only the editable ones, and updates one value
 * by its key.
 */
package com.ixdevia.common.dao;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CsysDAO extends CommonDAO {
	public CsysDAO() throws Exception{super();}
	public CsysDAO(DBAssistant dba) throws Exception{super(dba);}
	public CacheResultSet findAll()throws Exception{
		return executeQuery("common.CsysDAO.findAll");	
	}
	
	public CacheResultSet findEditableAll()throws Exception{
		return executeQuery("common.CsysDAO.findEditableAll");	
	}
		
	public int updateValue(String key,String val) throws Exception{
		// Parameters bind by position with the value first, then the key, so updateValue("K","V")
		// sends V and then K.
		return executeUpdate("common.CsysDAO.updateValue",new String[]{val,key});
	}


}
