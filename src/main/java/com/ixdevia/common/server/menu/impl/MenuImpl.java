/*
 * Implements IMenu by handing each lookup to a newly built DAO: six methods use CmenuactDAO and
 * one uses CusermymenuDAO. No DAO is kept in a field, so each call builds and closes its own
 * instance and calls share no state. Every method has the same steps: build the DAO, return one
 * finder's result, roll back on failure, then close in a finally block.
 */
package com.ixdevia.common.server.menu.impl;

import com.ixdevia.common.dao.CmenuactDAO;
import com.ixdevia.common.dao.CusermymenuDAO;
import com.ixdevia.common.server.menu.IMenu;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class MenuImpl implements IMenu {

	
	public CacheResultSet getCMenu(HashMap in) throws Exception {
		CmenuactDAO cmenuactDAO  = null;		
		
		try {			
			// The DAO is built inside the try. If the constructor throws, the variable stays null,
			// so the guards below skip rollback and close and the constructor's exception reaches
			// the caller unchanged.
			cmenuactDAO = new CmenuactDAO();	
			return cmenuactDAO.findByPrimaryKey(in);
		}catch(Exception e) {
			// Rollback errors are swallowed, so the caller gets the original exception e and not a
			// rollback error.
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			// The finally block runs after the finder's result has been evaluated, so the DAO is
			// closed before the caller receives the result. Close errors are dropped so they
			// cannot replace the return value or a pending exception.
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.close();
			}catch(Exception ex) {}
		}	
	}

	
	/**
	 * Follows the same pattern as getCMenu but calls findActiveAll, passing the map through
	 * unchanged.
	 */
	public CacheResultSet getCMenuList(HashMap in) throws Exception {
		CmenuactDAO cmenuactDAO  = null;		
		
		try {			
			cmenuactDAO = new CmenuactDAO();	
			return cmenuactDAO.findActiveAll(in);
		}catch(Exception e) {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.close();
			}catch(Exception ex) {}
		}
	}
	
	public CacheResultSet getCMenuListForModify(HashMap in) throws Exception {
		CmenuactDAO cmenuactDAO  = null;		
		
		try {			
			cmenuactDAO = new CmenuactDAO();	
			return cmenuactDAO.findAllForModifyMenuList(in);
		}catch(Exception e) {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.close();
			}catch(Exception ex) {}
		}
	}
	
	public CacheResultSet getCMenuListForUser(HashMap in) throws Exception {
		CmenuactDAO cmenuactDAO  = null;		
		
		try {			
			cmenuactDAO = new CmenuactDAO();	
			return cmenuactDAO.findActiveAllForUser(in);
		}catch(Exception e) {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.close();
			}catch(Exception ex) {}
		}
	}	
	
	public CacheResultSet getCMenuAuthListForUser(HashMap in) throws Exception {
		CmenuactDAO cmenuactDAO  = null;		
		
		try {			
			cmenuactDAO = new CmenuactDAO();	
			return cmenuactDAO.findActiveMenuAuthForUser(in);
		}catch(Exception e) {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.close();
			}catch(Exception ex) {}
		}
	}	

	public CacheResultSet getOnlyMenuList(HashMap in) throws Exception {
		CmenuactDAO cmenuactDAO  = null;		
		
		try {			
			cmenuactDAO = new CmenuactDAO();	
			return cmenuactDAO.findOnlyMenuList(in);
		}catch(Exception e) {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cmenuactDAO != null )
					cmenuactDAO.close();
			}catch(Exception ex) {}
		}
	}	
	
	/**
	 * The only method here that uses CusermymenuDAO; its rollback and close handling matches the
	 * CmenuactDAO methods.
	 */
	public CacheResultSet getAllCuserMyMenuListByUserId(HashMap in) throws Exception {
		CusermymenuDAO cusermymenuDAO  = null;		
		
		try {			
			cusermymenuDAO = new CusermymenuDAO();
			return cusermymenuDAO.findAllCuserMyMenuListByUserId(in);
		}catch(Exception e) {
			try {
				if( cusermymenuDAO != null )
					cusermymenuDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cusermymenuDAO != null )
					cusermymenuDAO.close();
			}catch(Exception ex) {}
		}
	}	
}
