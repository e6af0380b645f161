/*
 * Off-duty user records: reads and writes go through fixed common.CoffdutyuserDAO SQL ids. insert
 * first calls getNextSeq in a separate query to get the new id, and the two finish methods
 * soft-delete by writing DEL_YN=Y into the caller's map before updating, so all three change the
 * map they receive.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CoffdutyuserDAO extends CommonDAO {
	public CoffdutyuserDAO() throws Exception{super();}
	public CoffdutyuserDAO(DBAssistant dba) throws Exception{super(dba);}
	public CacheResultSet findUserOffDutyByAgentId(HashMap pk)throws Exception{
		return executeQuery("common.CoffdutyuserDAO.findUserOffDutyByAgentId",pk);
	}
	
	public CacheResultSet findByPrimaryKey(HashMap pk)throws Exception{
		return executeQuery("common.CoffdutyuserDAO.findByPrimaryKey",pk);
	}
	
	public int insert(HashMap param) throws Exception{
		// Overwrites any OFF_DUTY_ID the caller set, and the id is fetched in its own query before
		// the insert runs.
		param.put("OFF_DUTY_ID", getNextSeq());
		return executeUpdate("common.CoffdutyuserDAO.insert",param);
	}
	
	public int update(HashMap param) throws Exception{
		return executeUpdate("common.CoffdutyuserDAO.update",param);
	}
	
	public int delete(HashMap param) throws Exception{
		return executeUpdate("common.CoffdutyuserDAO.delete",param);
	}
	
	public int finish(HashMap param) throws Exception{
		// DEL_YN is forced to Y on the caller's map, so reusing that map afterwards carries the
		// flag into later calls.
		param.put("DEL_YN","Y");
		return executeUpdate("common.CoffdutyuserDAO.updateDelYNById",param);
	}
	
	public int finishByOffUserId(HashMap param) throws Exception{
		param.put("DEL_YN","Y");
		return executeUpdate("common.CoffdutyuserDAO.updateDelYNByOffUserId",param);
	}
	
	/**
	 * Advances to the first row and returns its first column as whatever object the result set
	 * yields.
	 */
	public Object getNextSeq()throws Exception{
		CacheResultSet rs=executeQuery("common.CoffdutyuserDAO.getNextSeq");
		rs.next();
		return rs.getObject(1);
	}
	
	public CacheResultSet findAllOffDutyUserList() throws Exception{
		return executeQuery("common.CoffdutyuserDAO.findAllOffDutyUserList");
	}
	
	public int finishByEndDt() throws Exception{
		// The empty Object array binds no parameters to the named update.
		return executeUpdate("common.CoffdutyuserDAO.finishByEndDt", new Object[0]);
	}
	
	public CacheResultSet findAllCOffDutyUserListByUserId(HashMap param)throws Exception{
		return executeQuery("common.CoffdutyuserDAO.findAllCOffDutyUserListByUserId",param);
	}
	
	/**
	 * Binds the id positionally as the single query parameter rather than through a map.
	 */
	public CacheResultSet findActiveOffDutyListByUserId(Object id)throws Exception{
		return executeQuery("common.CoffdutyuserDAO.findActiveOffDutyListByUserId", new Object[]{id});
	}
}
