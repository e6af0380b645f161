/*
 * User account access: lookups, login bookkeeping, CRUD and two searchable list queries. The list
 * methods render a base SQL from a template, may wrap it as a subquery filtered on one column
 * chosen by the caller, and then execute the built text with the same map.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;
import jspeed.base.query.QueryService;

public class CuserDAO extends CommonDAO {
	public CuserDAO() throws Exception{super();}
	public CuserDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findByPrimaryKey(HashMap pk)throws Exception{
		return executeQuery("common.CuserDAO.findByPrimaryKey",pk);
	}
	
	public CacheResultSet findByLoginId(HashMap pk)throws Exception{
		return executeQuery("common.CuserDAO.findByLoginId",pk);
	}
	
	public CacheResultSet login(HashMap pk)throws Exception{
		return executeQuery("common.CuserDAO.login",pk);
	}	

	/**
	 * loginFail, updateActiveYn and loginSucess discard executeUpdate's result, so callers cannot
	 * see how many rows changed.
	 */
	public void loginFail(HashMap pk) throws Exception{
		executeUpdate("common.CuserDAO.loginFail", pk);
	}
	
	public void updateActiveYn(HashMap pk) throws Exception{
		executeUpdate("common.CuserDAO.updateActiveYN", pk);
	}
	
	public void loginSucess(HashMap info) throws Exception{
		executeUpdate("common.CuserDAO.loginSuccess", info);		
	}
	
	public CacheResultSet findAll()throws Exception{
		return executeQuery("common.CuserDAO.findAll");	
	}
	
	public CacheResultSet findAllByNotDel(HashMap param)throws Exception{
		// Both KEYFIELD and KEYWORD are cast to String; a null KEYWORD throws
		// NullPointerException, and KEYFIELD must be present whenever the filter applies.
		String keyfield=(String)param.get("KEYFIELD");
		String keyword=(String)param.get("KEYWORD");
		String sql=QueryService.getInstance().getSQL("common.CuserDAO.findAllByNotDel",param);
		// An empty keyword or "%%" skips the filter and returns the base list; for example,
		// KEYFIELD "login_id" with KEYWORD "%ab%" appends WHERE "LOGIN_ID" LIKE #KEYWORD#.
		if (!keyword.equals("")&&!keyword.equals("%%")){
			sql="SELECT * FROM ("+sql+")";
			// 컬럼명은 따옴표로 감싼 식별자로, 검색어는 파라미터로 넘긴다
			sql=sql+" WHERE \""+keyfield.toUpperCase().replaceAll("\"", "\"\"")+"\" LIKE #KEYWORD#" ;
		}
		return executeQuery("common.CuserDAO.findAllByNotDel",sql,param);	
	}
	
	public CacheResultSet findAllByWithDeleted(HashMap param)throws Exception{
		String keyfield=(String)param.get("KEYFIELD");
		String keyword=(String)param.get("KEYWORD");
		String sql=QueryService.getInstance().getSQL("common.CuserDAO.findAllByWithDeleted",param);
		// Same keyword rules and null preconditions as findAllByNotDel, applied to SQL rendered
		// from the findAllByWithDeleted template.
		if (!keyword.equals("")&&!keyword.equals("%%")){
			sql="SELECT * FROM ("+sql+")";
			// 컬럼명은 따옴표로 감싼 식별자로, 검색어는 파라미터로 넘긴다
			sql=sql+" WHERE \""+keyfield.toUpperCase().replaceAll("\"", "\"\"")+"\" LIKE #KEYWORD#" ;
		}
		return executeQuery("common.CuserDAO.findAllByNotDel",sql,param);	
	}	
	
	public int insert(HashMap param) throws Exception{
		return executeUpdate("common.CuserDAO.insert",param);
	}
	
	public int update(HashMap param) throws Exception{
		return executeUpdate("common.CuserDAO.update",param);
	}
	
	public int delete(HashMap param) throws Exception{
		return executeUpdate("common.CuserDAO.delete",param);
	}
	
	public int updateUserDepIdToDefaultDepId(HashMap param) throws Exception{
		return executeUpdate("common.CuserDAO.updateUserDepIdToDefaultDepId",param);
	}
	
	public CacheResultSet getMaxId() throws Exception{
		return executeQuery("common.CuserDAO.getMaxId");
	}
	
}
