/*
 * Keeps an in-memory cache of active codes loaded through CcdDAO and serves display names and
 * extra values from it without further queries. The single instance is created lazily and fills
 * both maps in its constructor; reload rebuilds them on demand. Lookups find a group by the group
 * ID concatenated with the language code, then a code by its ID.
 */
package com.ixdevia.common.server.common;

import com.ixdevia.common.dao.CcdDAO;

import java.util.HashMap;
import java.util.Iterator;

import jspeed.base.jdbc.CacheResultSet;

public class CodeHandler {
	public static final String RCS_ID = "$Id: CodeHandler.java,v 1.1 2012/06/01 02:26:40 devuser Exp $";
	public static final String RCS_REV = "$Revision: 1.1 $";
	
	/**
	 * Group key to a map of code ID to a two-element array indexed by NAMEPOS and VALUEPOS;
	 * volatile so the swap made by a reload is seen by readers without locking.
	 */
	private volatile HashMap codeGrp = null;
	private volatile HashMap etcMap = null;
	
	private static CodeHandler chndler;
	
	public static synchronized CodeHandler getInstance() {
		if(chndler == null) {
			// If the load in the constructor throws, the field stays null and the next call tries
			// again.
			chndler = new CodeHandler();
		}
		return chndler;
	}
	
	private CodeHandler() {
		initializeCode();
	}
	
	// 새 맵을 다 채운 뒤에 바꿔 넣으므로, 읽는 쪽은 이전 코드나 새 코드 전체를 본다.
	private void initializeCode() {
		HashMap codeGrp = new HashMap();
		HashMap etcMap = new HashMap();
		
		CcdDAO dao = null;
		try {
			dao = new CcdDAO();
			
			CacheResultSet rs = dao.findActiveAll();
			
			while(rs != null && rs.next()) {
				String mmCdGrpId = rs.getString("CD_GRP_ID");
				String mmCd = rs.getString("CD_ID");
				String langCd = rs.getString("LANG_CD");
				
				String[] codesVal = new String[2];
				codesVal[NAMEPOS] = rs.getString("CD_ID");
				codesVal[VALUEPOS] = rs.getString("DISPLAY_NM");
				
				// Keeps only the first non-null CD_ETC seen for a code ID, across all groups and
				// languages.
				if(rs.getString("CD_ETC") != null && etcMap.get(rs.getString("CD_ID")) == null) {
					etcMap.put(rs.getString("CD_ID"), rs.getString("CD_ETC"));
				}
				
				// For group G1 and language KO the key is G1KO; a repeated code ID under that key
				// overwrites the earlier entry.
				HashMap codes = (HashMap)codeGrp.get(mmCdGrpId+langCd);
				if(codes == null) {
					codes = new HashMap();
					codeGrp.put(mmCdGrpId+langCd, codes);
				}
				
				codes.put(mmCd, codesVal);
			}
			this.codeGrp = codeGrp;
			this.etcMap = etcMap;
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
		initializeCode();
	}
	
	public String getCodeName(String mmCdGrpId, String mmCd, String langCd) {
		return getCodeValue(mmCdGrpId, mmCd, langCd);
	}
	
	public String getCodeValue(String mmCdGrpId, String mmCd, String langCd) {
		HashMap cdGroup = (HashMap)codeGrp.get(mmCdGrpId+langCd);
		if(cdGroup == null) return null;
		
		String[] cdlist = (String[])cdGroup.get(mmCd);
		if(cdlist == null) return null;
		
		return cdlist[VALUEPOS];
	}
	
	public String getEtc(String mmCd) {
		return (String)etcMap.get(mmCd);
	}
	
	/**
	 * Returns a new map of code ID to display name, or null when the group key is absent.
	 */
	public HashMap getCodeGroup(String mmCdGrpId, String langCd) {
		HashMap codeValues = (HashMap)codeGrp.get(mmCdGrpId+langCd);
		HashMap codeNames = null;
		if(codeValues != null) {
			codeNames = new HashMap();
			
			Iterator keys = codeValues.keySet().iterator();
			while(keys.hasNext()) {
				String akey = (String)keys.next();
				String[] values = (String[])codeValues.get(akey);
				
				codeNames.put(akey, values[VALUEPOS]);
			}
			return codeNames;
		}
		return codeNames;
	}
	
	/**
	 * Returns the cached inner map itself, whose values are the two-element arrays.
	 */
	public HashMap getCodeGroupValues(String mmCdGrpId, String langCd) {
		return (HashMap)codeGrp.get(mmCdGrpId+langCd);
	}
	public static final int NAMEPOS=0;
	public static final int VALUEPOS=1;
}
