/*
 * Implements IResources by mapping each lookup to one finder on one DAO, using eight DAO types:
 * CdepinfoDAO, CbizDAO, ChdwinfoDAO, ChdwattrDAO, ChdwbizmapDAO, ChdwswmapDAO, CswinfoDAO and
 * CswattrDAO. No field holds a DAO, so every call builds its own instance and calls share no
 * state. Each method follows the same sequence: construct inside try, return the finder's result,
 * roll back and rethrow the original exception on failure, and close in finally once the DAO
 * exists. Errors from rollback and close are discarded.
 */
package com.ixdevia.common.server.resources.impl;

import com.ixdevia.common.dao.CbizDAO;
import com.ixdevia.common.dao.CdepinfoDAO;
import com.ixdevia.common.dao.ChdwattrDAO;
import com.ixdevia.common.dao.ChdwbizmapDAO;
import com.ixdevia.common.dao.ChdwinfoDAO;
import com.ixdevia.common.dao.ChdwswmapDAO;
import com.ixdevia.common.dao.CswattrDAO;
import com.ixdevia.common.dao.CswinfoDAO;
import com.ixdevia.common.server.resources.IResources;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class ResourcesImpl implements IResources {

	
	public CacheResultSet getCDepInfo(HashMap in) throws Exception {
		CdepinfoDAO cdepinfoDAO  = null;		
		
		try {
			// Because the DAO is constructed inside try, a constructor exception leaves the
			// variable null. The guards below then skip rollback and close, and that exception
			// propagates unchanged.
			cdepinfoDAO = new CdepinfoDAO();			
			return cdepinfoDAO.findByPrimaryKey(in);

		}catch(Exception e) {
			// Rollback errors are caught and dropped, so the exception rethrown below is the
			// original failure and not a rollback error.
			try {
				if( cdepinfoDAO != null )
					cdepinfoDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			// Runs after the return value is evaluated, so the result reaches the caller only
			// after close has been attempted. A close error is swallowed and cannot replace the
			// result or a pending exception.
			try {
				if( cdepinfoDAO != null )
					cdepinfoDAO.close();
			}catch(Exception ex) {}
		}		
	}
	
	public CacheResultSet getCDepInfoList(HashMap in) throws Exception {
		CdepinfoDAO cdepinfoDAO  = null;		
		
		try {
			cdepinfoDAO = new CdepinfoDAO();			
			// Lists rows through findAll, while getCDepInfo fetches a single row by primary key;
			// both pass the map to the DAO unchanged.
			return cdepinfoDAO.findAll(in);

		}catch(Exception e) {
			try {
				if( cdepinfoDAO != null )
					cdepinfoDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cdepinfoDAO != null )
					cdepinfoDAO.close();
			}catch(Exception ex) {}
		}		
	}
	
	public CacheResultSet getCBiz(HashMap in) throws Exception {
		CbizDAO cbizDAO  = null;		
		
		try {
			cbizDAO = new CbizDAO();			
			return cbizDAO.findByPrimaryKey(in);

		}catch(Exception e) {
			try {
				if( cbizDAO != null )
					cbizDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cbizDAO != null )
					cbizDAO.close();
			}catch(Exception ex) {}
		}	
	}
	

	/**
	 * Calls findActiveBizList, while getCBizOnlyListByCondition below calls findAll on the same
	 * DAO type, so the two run different finders for the same map.
	 */
	public CacheResultSet getCBizList(HashMap in) throws Exception {
		CbizDAO cbizDAO  = null;		
		
		try {
			cbizDAO = new CbizDAO();			
			return cbizDAO.findActiveBizList(in);

		}catch(Exception e) {
			try {
				if( cbizDAO != null )
					cbizDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cbizDAO != null )
					cbizDAO.close();
			}catch(Exception ex) {}
		}	
	}
	
	public CacheResultSet getCBizOnlyListByCondition(HashMap in) throws Exception {
		CbizDAO cbizDAO  = null;		
		
		try {
			cbizDAO = new CbizDAO();			
			return cbizDAO.findAll(in);

		}catch(Exception e) {
			try {
				if( cbizDAO != null )
					cbizDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cbizDAO != null )
					cbizDAO.close();
			}catch(Exception ex) {}
		}	
	}

	public CacheResultSet getByPrimaryKeyHdw(HashMap in) throws Exception {
		ChdwinfoDAO chdwinfoDAO = null;
		
		try {
			chdwinfoDAO = new ChdwinfoDAO();
			return chdwinfoDAO.findByPrimaryKey(in);
		}catch(Exception e) {
			try {
				if( chdwinfoDAO != null )
					chdwinfoDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( chdwinfoDAO != null )
					chdwinfoDAO.close();
			}catch(Exception ex) {}
		}	
	}

	public CacheResultSet getCHdwAttrListByHdw(HashMap in) throws Exception {
		ChdwattrDAO chdwattrDAO = null; 
		
		try {
			chdwattrDAO = new ChdwattrDAO();
			return chdwattrDAO.findCHdwAttrListByHdw(in);
		}catch(Exception e) {
			try {
				if( chdwattrDAO != null )
					chdwattrDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( chdwattrDAO != null )
					chdwattrDAO.close();
			}catch(Exception ex) {}
		}	
	}

	/**
	 * Uses the same ChdwinfoDAO type as getByPrimaryKeyHdw but on a new instance, so the two calls
	 * share no DAO state.
	 */
	public CacheResultSet getAllHdwList(HashMap in) throws Exception {
		ChdwinfoDAO chdwinfoDAO = null;
		
		try {
			chdwinfoDAO = new ChdwinfoDAO();
			return chdwinfoDAO.findAll(in);
		}catch(Exception e) {
			try {
				if( chdwinfoDAO != null )
					chdwinfoDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( chdwinfoDAO != null )
					chdwinfoDAO.close();
			}catch(Exception ex) {}
		}	 
	}
	
	/**
	 * ChdwbizmapDAO serves both directions of the mapping: Hdw rows for a biz here, and biz rows
	 * for an Hdw in getAllCBizListByHdw.
	 */
	public CacheResultSet getAllHdwInfoListByBiz(HashMap in) throws Exception {
		ChdwbizmapDAO chdwbizmapDAO = null;
		
		try {
			chdwbizmapDAO = new ChdwbizmapDAO();
			return chdwbizmapDAO.findAllHdwInfoListByBiz(in);
		}catch(Exception e) {
			try {
				if( chdwbizmapDAO != null )
					chdwbizmapDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( chdwbizmapDAO != null )
					chdwbizmapDAO.close();
			}catch(Exception ex) {}
		}	 
	}

	public CacheResultSet getAllCBizListByHdw(HashMap in) throws Exception {
		ChdwbizmapDAO chdwbizmapDAO = null;
		
		try {
			chdwbizmapDAO = new ChdwbizmapDAO();
			return chdwbizmapDAO.findAllCBizListByHdw(in);
		}catch(Exception e) {
			try {
				if( chdwbizmapDAO != null )
					chdwbizmapDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( chdwbizmapDAO != null )
					chdwbizmapDAO.close();
			}catch(Exception ex) {}
		}	
	}
	
	/**
	 * ChdwswmapDAO backs three methods. This one and getAllCSWInfoListByHDW call different finders
	 * whose names differ only in case, so a rename must keep each method paired with its own
	 * finder.
	 */
	public CacheResultSet getAllCSWInfoListByHdw(HashMap in) throws Exception {
		ChdwswmapDAO chdwswmapDAO = null;
		
		try {
			chdwswmapDAO = new ChdwswmapDAO();
			return chdwswmapDAO.findAllCSWInfoListByHdw(in);
		}catch(Exception e) {
			try {
				if( chdwswmapDAO != null )
					chdwswmapDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( chdwswmapDAO != null )
					chdwswmapDAO.close();
			}catch(Exception ex) {}
		}	 
	}

	public CacheResultSet getAllCSWInfoListByHDW(HashMap in) throws Exception {
		ChdwswmapDAO chdwswmapDAO = null;
		
		try {
			chdwswmapDAO = new ChdwswmapDAO();
			return chdwswmapDAO.findAllCSWInfoListByHDW(in);
		}catch(Exception e) {
			try {
				if( chdwswmapDAO != null )
					chdwswmapDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( chdwswmapDAO != null )
					chdwswmapDAO.close();
			}catch(Exception ex) {}
		}	
	}
	
	public CacheResultSet getAllCHdwInfoListBySW(HashMap in) throws Exception {
		ChdwswmapDAO chdwswmapDAO = null;
		
		try {
			chdwswmapDAO = new ChdwswmapDAO();
			return chdwswmapDAO.findAllCHdwInfoListBySW(in);
		}catch(Exception e) {
			try {
				if( chdwswmapDAO != null )
					chdwswmapDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( chdwswmapDAO != null )
					chdwswmapDAO.close();
			}catch(Exception ex) {}
		}	 
	}
	
	public CacheResultSet getAllSWList(HashMap in) throws Exception {
		CswinfoDAO cswinfoDAO = null;
		
		try {
			cswinfoDAO = new CswinfoDAO();
			return cswinfoDAO.findAll(in);
		}catch(Exception e) {
			try {
				if( cswinfoDAO != null )
					cswinfoDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cswinfoDAO != null )
					cswinfoDAO.close();
			}catch(Exception ex) {}
		}	
	}

	/**
	 * Not declared in IResources, so an IResources reference cannot call it. It makes the same
	 * findByPrimaryKey call as getByPrimaryKeySW below.
	 */
	public CacheResultSet getByPrimaryKeySWWithAttr(HashMap in) throws Exception {
		CswinfoDAO cswinfoDAO = null;
		
		try {
			cswinfoDAO = new CswinfoDAO();
			return cswinfoDAO.findByPrimaryKey(in);
		}catch(Exception e) {
			try {
				if( cswinfoDAO != null )
					cswinfoDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cswinfoDAO != null )
					cswinfoDAO.close();
			}catch(Exception ex) {}
		}	
	}
	public CacheResultSet getByPrimaryKeySW(HashMap in) throws Exception {
		CswinfoDAO cswinfoDAO = null;
		
		try {
			cswinfoDAO = new CswinfoDAO();
			return cswinfoDAO.findByPrimaryKey(in);
		}catch(Exception e) {
			try {
				if( cswinfoDAO != null )
					cswinfoDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cswinfoDAO != null )
					cswinfoDAO.close();
			}catch(Exception ex) {}
		}	
	}
	/**
	 * Attribute rows come from CswattrDAO, not from the CswinfoDAO that serves the SW record
	 * itself, so fetching a record and its attributes takes two calls.
	 */
	public CacheResultSet getCSWAttrListBySW(HashMap in) throws Exception {
		CswattrDAO cswattrDAO = null; 
		
		try {
			cswattrDAO = new CswattrDAO();
			return cswattrDAO.findSWAttrListBySW(in);
		}catch(Exception e) {
			try {
				if( cswattrDAO != null )
					cswattrDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cswattrDAO != null )
					cswattrDAO.close();
			}catch(Exception ex) {}
		}	
	}
}
