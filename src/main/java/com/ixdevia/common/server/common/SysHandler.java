/*
 * Caches every FIELD_NAME to FIELD_VALUE pair read through CsysDAO in a lazily created single
 * instance and answers property lookups from that map; reload reads the table again and replaces
 * the map.
 */
package com.ixdevia.common.server.common;

import com.ixdevia.common.dao.CsysDAO;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class SysHandler {
	private volatile HashMap sysMap = new HashMap();
	
	private static SysHandler chndler;
	
	public static synchronized SysHandler getInstance() {
		if(chndler == null) {
			chndler = new SysHandler();
		}
		return chndler;
	}
	
	private SysHandler() {
		initialize();
	}
	
	// 새 맵을 다 채운 뒤에 바꿔 넣으므로, 읽는 쪽은 이전 설정이나 새 설정 전체를 본다.
	private void initialize() {
		HashMap sysMap = new HashMap();
		
		CsysDAO dao = null;
		System.out.println("#### MM SysHandler initializing...");
		try {
			dao = new CsysDAO();
			CacheResultSet rs = dao.findAll();
			while(rs != null && rs.next()) {
				// A repeated FIELD_NAME keeps the value of the later row.
				sysMap.put(rs.getString("FIELD_NAME"), rs.getString("FIELD_VALUE"));
			}
			this.sysMap = sysMap;
		} catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				if(dao != null) {
					dao.close();
				}
			} catch(Exception ignore) {
				
			}
		}
	}
	
	public synchronized void reload() {
		initialize();
	}
	
	public String getProperty(String key) {
		return (String)sysMap.get(key);
	}
	
	/**
	 * A missing key gives null, which parseInt rejects with NumberFormatException; a value such as
	 * "30" yields 30.
	 */
	public int getIntProperty(String key) throws Exception {
		String temp = getProperty(key);
		return Integer.parseInt(temp);
	}

	public String getDefaultTargetDB() {
		return getProperty("DEFAULT_TARGET_DB_TYPE");
	}
}
