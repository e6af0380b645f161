/*
 * Read-only lookups of groups, roles, users, user details and substitute (off-duty) users, each
 * handing the caller's map to one DAO query. Every method follows the same pattern: create the
 * DAO, return its result, roll back and rethrow on failure, and close the DAO in finally. Errors
 * from rollback and close are swallowed so they never hide the original exception or the result.
 */
package com.ixdevia.common.server.user.impl;

import com.ixdevia.common.dao.CgroupDAO;
import com.ixdevia.common.dao.CoffdutyuserDAO;
import com.ixdevia.common.dao.CroleDAO;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.dao.CuserdetailDAO;
import com.ixdevia.common.server.user.IUser;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * Holds no fields; each call opens and closes its own DAO.
 */
public class UserImpl implements IUser	{
	
	/*** 
	 * 사용자그룹 단건조회
	 */
	public CacheResultSet getCGroup(HashMap in) throws Exception {
		CgroupDAO cgroupDAO = null;
        try{
        	// Created inside try, so a constructor failure reaches catch with the variable still
        	// null and skips the rollback.
        	cgroupDAO = new CgroupDAO();
        	return cgroupDAO.findByPrimaryKey(in);
        }catch (Exception e){
            try{
                // Swallowing rollback errors keeps e as the exception that is rethrown.
                if (cgroupDAO != null)    cgroupDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                // Runs after the return value is computed; a close error is ignored so it replaces
                // neither the result nor the exception.
                if (cgroupDAO != null)    cgroupDAO.close();
            }catch (Exception e){
            }
        }
	}

	/*** 
	 * 사용자그룹 리스트조회
	 */
	public CacheResultSet getCGroupList(HashMap in) throws Exception {
		CgroupDAO cgroupDAO = null;
        try{
        	cgroupDAO = new CgroupDAO();
        	// Same pattern as getCGroup; in is handed whole to findAll.
        	return cgroupDAO.findAll(in);
        }catch (Exception e){
            try{
                if (cgroupDAO != null)    cgroupDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                if (cgroupDAO != null)    cgroupDAO.close();
            }catch (Exception e){
            }
        }
	}

	/*** 
	 * 사용자권한 단건조회
	 */
	public CacheResultSet getCRole(HashMap in) throws Exception {
		CroleDAO croleDAO = null;
        try{
        	croleDAO = new CroleDAO();
        	// Same pattern, with the key fields taken from in by CroleDAO.
        	return croleDAO.findByPrimaryKey(in);
        }catch (Exception e){
            try{
                if (croleDAO != null)    croleDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                if (croleDAO != null)    croleDAO.close();
            }catch (Exception e){
            }
        }
	}

	/*** 
	 * 사용자권한 리스트조회
	 */
	public CacheResultSet getCRoleList(HashMap in) throws Exception {
		CroleDAO croleDAO = null;
        try{
        	croleDAO = new CroleDAO();
        	// Same pattern as getCGroupList, on roles.
        	return croleDAO.findAll(in);
        }catch (Exception e){
            try{
                if (croleDAO != null)    croleDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                if (croleDAO != null)    croleDAO.close();
            }catch (Exception e){
            }
        }
	}

	/*** 
	 * 사용자정보 단건조회
	 */
	public CacheResultSet getCUser(HashMap in) throws Exception {
		CuserDAO cuserDAO = null;
        try{
        	cuserDAO = new CuserDAO();
        	// Same pattern, with the user key fields taken from in.
        	return cuserDAO.findByPrimaryKey(in);
        }catch (Exception e){
            try{
                if (cuserDAO != null)    cuserDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                if (cuserDAO != null)    cuserDAO.close();
            }catch (Exception e){
            }
        }
	}

	/*** 
	 * 사용자정보 리스트조회(삭제되지 않은 사용자)
	 */
	public CacheResultSet getCUserListByNotDel(HashMap in) throws Exception {
		CuserDAO cuserDAO = null;
        try{
        	cuserDAO = new CuserDAO();
        	// Differs from getCUserListByWithDeleted only in the DAO query it calls.
        	return cuserDAO.findAllByNotDel(in);
        }catch (Exception e){
            try{
                if (cuserDAO != null)    cuserDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                if (cuserDAO != null)    cuserDAO.close();
            }catch (Exception e){
            }
        }
	}
	
	/*** 
	 * 사용자정보 리스트조회(삭제 포함)
	 */
	public CacheResultSet getCUserListByWithDeleted(HashMap in) throws Exception {
		CuserDAO cuserDAO = null;
        try{
        	cuserDAO = new CuserDAO();
        	// Same pattern, with findAllByWithDeleted instead of findAllByNotDel.
        	return cuserDAO.findAllByWithDeleted(in);
        }catch (Exception e){
            try{
                if (cuserDAO != null)    cuserDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                if (cuserDAO != null)    cuserDAO.close();
            }catch (Exception e){
            }
        }
	}

	/*** 
	 * 사용자상세정보 조회
	 */
	public CacheResultSet getCUserDetailListByUserId(HashMap in) throws Exception {
		CuserdetailDAO cuserdetailDAO = null;
        try{
        	cuserdetailDAO = new CuserdetailDAO();
        	// The user id for the detail query is read from in by CuserdetailDAO.
        	return cuserdetailDAO.findCUserDetailListByUserId(in);
        }catch (Exception e){
            try{
                if (cuserdetailDAO != null)    cuserdetailDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                if (cuserdetailDAO != null)    cuserdetailDAO.close();
            }catch (Exception e){
            }
        }
	}
	
	/*** 
	 * 사용자의 대직자 조회
	 */
	public CacheResultSet getAllCOffDutyUserListByUserId(HashMap in) throws Exception {
		CoffdutyuserDAO coffdutyuserDAO = null;
        try{
        	coffdutyuserDAO = new CoffdutyuserDAO();
        	// Same pattern; the user's substitute rows come from CoffdutyuserDAO.
        	return coffdutyuserDAO.findAllCOffDutyUserListByUserId(in);
        }catch (Exception e){
            try{
                if (coffdutyuserDAO != null)    coffdutyuserDAO.rollback();
            }catch (Exception e1){
            }
            throw e;
        }finally{
            try{
                if (coffdutyuserDAO != null)    coffdutyuserDAO.close();
            }catch (Exception e){
            }
        }
	}

}
