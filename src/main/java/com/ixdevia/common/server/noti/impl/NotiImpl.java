/*
 * Implements INoti with one new DAO per call: the list and single lookups use CnotiDAO, and the
 * file listing uses CattachfileDAO. Each method returns the finder's result. On failure it rolls
 * back and rethrows the original exception. It closes the DAO in finally and ignores any rollback
 * or close errors.
 */
package com.ixdevia.common.server.noti.impl;

import com.ixdevia.common.dao.CattachfileDAO;
import com.ixdevia.common.dao.CnotiDAO;
import com.ixdevia.common.server.noti.INoti;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class NotiImpl implements INoti {

	
	public CacheResultSet getCNotiList(HashMap in) throws Exception {
		CnotiDAO cnotiDAO  = null;		
		
		try {
			cnotiDAO = new CnotiDAO();	
			return cnotiDAO.findAll(in);
		}catch(Exception e) {
			try {
				if( cnotiDAO != null )
					cnotiDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cnotiDAO != null )
					cnotiDAO.close();
			}catch(Exception ex) {}
		}	
	}

	
	public CacheResultSet getCNoti(HashMap in) throws Exception {
		CnotiDAO cnotiDAO  = null;		
		
		try {
			cnotiDAO = new CnotiDAO();	
			return cnotiDAO.findByNotiId(in);
		}catch(Exception e) {
			try {
				if( cnotiDAO != null )
					cnotiDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cnotiDAO != null )
					cnotiDAO.close();
			}catch(Exception ex) {}
		}	
	}

	/**
	 * Builds its own CattachfileDAO, so a getCNoti call and this call run on two separate DAO
	 * instances.
	 */
	public CacheResultSet getCAttachFileListByNotiId(HashMap in) throws Exception {
		CattachfileDAO cattachfileDAO  = null;		
		
		try {
			cattachfileDAO = new CattachfileDAO();	
			return cattachfileDAO.findCAttachFileListByNotiId(in);
		}catch(Exception e) {
			try {
				if( cattachfileDAO != null )
					cattachfileDAO.rollback();
			}catch(Exception logex) {}
			throw e;
		}finally {
			try {
				if( cattachfileDAO != null )
					cattachfileDAO.close();
			}catch(Exception ex) {}
		}	
	}	
}
