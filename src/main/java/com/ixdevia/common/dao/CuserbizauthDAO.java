/*
 * User-to-business authorization rows: CRUD plus lookups of businesses by user, users by business,
 * and rows by package, parent business and business ids, all through fixed common.CuserbizauthDAO
 * SQL ids with the caller's map.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CuserbizauthDAO extends CommonDAO {
	public CuserbizauthDAO() throws Exception{super();}
	public CuserbizauthDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findByPrimaryKey(HashMap pk)throws Exception{
		return executeQuery("common.CuserbizauthDAO.findByPrimaryKey",pk);
	}

	public CacheResultSet findAll()throws Exception{
		return executeQuery("common.CuserbizauthDAO.findAll");	
	}
	
	public int insert(HashMap param) throws Exception{
		return executeUpdate("common.CuserbizauthDAO.insert",param);
	}
	
	public int update(HashMap param) throws Exception{
		return executeUpdate("common.CuserbizauthDAO.update",param);
	}
	
	public int delete(HashMap param) throws Exception{
		return executeUpdate("common.CuserbizauthDAO.delete",param);
	}
	
	public CacheResultSet findBizListByUserId(HashMap param) throws Exception{
		return executeQuery("common.CuserbizauthDAO.findBizListByUserId",param);	
	}
	
	/**
	 * The method name ends in Biz but the SQL id is findUserListByBizId, so search for that id
	 * when looking up the query.
	 */
	public CacheResultSet findUserListByBiz(HashMap param) throws Exception{
		return executeQuery("common.CuserbizauthDAO.findUserListByBizId",param);	
	}
	
	public CacheResultSet findListByPkgIdNParBizIdNBizId(HashMap param) throws Exception{
		return executeQuery("common.CuserbizauthDAO.findListByPkgIdNParBizIdNBizId", param);	
	}
}
