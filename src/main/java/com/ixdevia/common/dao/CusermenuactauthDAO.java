/*
 * User menu-action authorization rows: primary-key lookup, full listing, insert, update, delete
 * and a parent update, each a direct call to executeQuery or executeUpdate with a fixed
 * common.CusermenuactauthDAO SQL id.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CusermenuactauthDAO extends CommonDAO {
	public CusermenuactauthDAO() throws Exception{super();}
	public CusermenuactauthDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception{
		return executeQuery("common.CusermenuactauthDAO.findByPrimaryKey",pk);
	}
	
	public CacheResultSet findAll() throws Exception{
		return executeQuery("common.CusermenuactauthDAO.findAll");
	}
	
	public int insert(HashMap param) throws Exception{
		return executeUpdate("common.CusermenuactauthDAO.insert", param);
	}
	
	public int update(HashMap param) throws Exception{
		return executeUpdate("common.CusermenuactauthDAO.update",param);
	}
	
	public int delete(HashMap param) throws Exception{
		return executeUpdate("common.CusermenuactauthDAO.delete",param);
	}	
	
	/**
	 * Runs the updateParent statement with the given map and returns executeUpdate's int result
	 * unchanged.
	 */
	public int updateParent(HashMap in) throws Exception{
		return executeUpdate("common.CusermenuactauthDAO.updateParent",in);
	}	
}
