/*
 * User, group and role assignments. The map-based methods pass the caller's map to fixed
 * common.CusergrouproleDAO SQL ids, while findByUserId, findByGroupId and findByRoleId each bind
 * their single argument positionally in an Object array.
 */
package com.ixdevia.common.dao;

import java.math.BigDecimal;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CusergrouproleDAO extends CommonDAO {
	public CusergrouproleDAO() throws Exception{super();}
	public CusergrouproleDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findByPrimaryKey(HashMap pk)throws Exception{
		return executeQuery("common.CusergrouproleDAO.findByPrimaryKey",pk);
	}	
	
	/**
	 * userId is a BigDecimal while group and role ids are Strings, and the positional array
	 * carries whichever type it is given.
	 */
	public CacheResultSet findByUserId(BigDecimal userId)throws Exception{
		return executeQuery("common.CusergrouproleDAO.findByUserId",new Object[]{userId});
	}
	
	public CacheResultSet findByGroupId(String groupId)throws Exception{
		return executeQuery("common.CusergrouproleDAO.findByGroupId",new Object[]{groupId});
	}
	
	public CacheResultSet findByRoleId(String roleId)throws Exception{
		return executeQuery("common.CusergrouproleDAO.findByRoleId",new Object[]{roleId});	
	}	
	
	public CacheResultSet findAll()throws Exception{
		return executeQuery("common.CusergrouproleDAO.findAll");	
	}
	
	public int insert(HashMap param) throws Exception{
		return executeUpdate("common.CusergrouproleDAO.insert",param);
	}
	
	public int update(HashMap param) throws Exception{
		return executeUpdate("common.CusergrouproleDAO.update",param);
	}
	
	public int delete(HashMap param) throws Exception{
		return executeUpdate("common.CusergrouproleDAO.delete",param);
	}
	
	/**
	 * Deletes by user id through its own SQL id, which is separate from delete.
	 */
	public int deleteByUserId(HashMap param) throws Exception{
		return executeUpdate("common.CusergrouproleDAO.deleteByUserId",param);
	}
	public CacheResultSet findByKey(HashMap pk)throws Exception{
		return executeQuery("common.CusergrouproleDAO.findByKey",pk);
	}

	/**
	 * The argument is a whole map used as the query parameters, not a single id, despite its name.
	 */
	public CacheResultSet getHstData(HashMap UserID)throws Exception{
		return executeQuery("common.CusergrouproleDAO.getHstData",UserID);
	}
}
