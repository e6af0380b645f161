/*
 * Lookups on package-to-business mappings by business id or parent business id, plus a child count
 * query.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;
import jspeed.base.query.QueryService;

public class CpkgbizmapDAO extends CommonDAO {
	public CpkgbizmapDAO() throws Exception{super();}
	public CpkgbizmapDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findByBizId(HashMap pk) throws Exception{
		return executeQuery("common.CpkgbizmapDAO.findByBizId",pk);
	}			
	
	public CacheResultSet findByPkgParBizId(HashMap pk) throws Exception{
		return executeQuery("common.CpkgbizmapDAO.findByPkgParBizId",pk);
	}
	
	public CacheResultSet getChildCountByPkgParBizId(HashMap pk) throws Exception{
		// The SQL text is first rendered from the template using the map's entries, then passed to
		// executeQuery along with the same map, so the text can vary with the map's contents.
		String sql=QueryService.getInstance().getSQL("common.CpkgbizmapDAO.getChildCountByPkgParBizId",pk);			
		return executeQuery("common.CpkgbizmapDAO.getChildCountByPkgParBizId",sql,pk);
	}	
}
