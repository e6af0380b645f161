/*
 * Registers a new hardware record and then its attributes, software mappings and business
 * mappings, all in one transaction begun on the hardware DAO. The other DAOs are built on its DB
 * assistant so that they share it, and commit and rollback go through the hardware DAO. After the
 * insert, the highest HDW_ID is read back and used as the id for every child row. If that query
 * returns no row, no child rows are written and only the hardware row is committed.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.ChdwattrDAO;
import com.ixdevia.common.dao.ChdwbizmapDAO;
import com.ixdevia.common.dao.ChdwinfoDAO;
import com.ixdevia.common.dao.ChdwswmapDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CHdwInfoRegistAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {

		ChdwinfoDAO		chdwinfoDAO		= null;
		ChdwattrDAO		chdwattrDAO		= null;
		ChdwswmapDAO	chdwswmapDAO	= null;
		ChdwbizmapDAO	chdwbizmapDAO	= null;

		HashMap param2 = null;
		HashMap param3 = null;
		HashMap param4 = null;

		HashMap outputHash = null;

		CacheResultSet rs = null;

		try {
			outputHash = new HashMap();
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));

			new CodeImpl();

			String langType = (String)in.get("SESS_LANG_TYPE");
			if ( langType == null ) langType = "ko-KR";

			// DAO
			chdwinfoDAO = new ChdwinfoDAO();
			chdwinfoDAO.begin();

			outputHash.put("RESULT", ""+chdwinfoDAO.executeUpdate("common.ChdwinfoDAO.insert", in));

			// Runs inside the same transaction after the insert, so the highest id is taken to be
			// the row just added.
			rs = chdwinfoDAO.findMaxId();

			Integer hdwId = null;

			if( rs.next() ) {
				hdwId = new Integer(rs.getInt("HDW_ID"));

				ArrayHelper arrayHelper = null;

				Object aryDetailCds = in.get("DETAIL_CD");
				Object aryDetails	= in.get("DETAIL");

				arrayHelper = new ArrayHelper();
				// Both arrays must pass the checks for any attribute to be written. DETAIL is read
				// at the index of DETAIL_CD, and entries with an empty code are skipped.
				if ( arrayHelper.isArray(aryDetailCds) && arrayHelper.validCntCheck(aryDetailCds)
						&& arrayHelper.isArray(aryDetails) && arrayHelper.validCntCheck(aryDetails) ) {
					Object [] tmpArrCdNms = arrayHelper.fetchArrayOfArray(aryDetailCds);
					Object [] tmpArrCdStr = arrayHelper.fetchArrayOfArray(aryDetails);

					// Created only when attributes are present, so it may still be null when the
					// finally block closes it.
					chdwattrDAO = new ChdwattrDAO(chdwinfoDAO.getDBAssistant());

					for ( int i = 0; tmpArrCdNms != null && i < tmpArrCdNms.length; i++ ) {
						String detailCd = (String)tmpArrCdNms[i];
						if ( !"".equals(detailCd) ) {
							String detail = (String)tmpArrCdStr[i];
							param2		= new HashMap();
							param2.put("HDW_ID", hdwId);
							param2.put("DETAIL_CD", detailCd);
							param2.put("DETAIL", detail);
							outputHash.put("RESULT", ""+chdwattrDAO.executeUpdate("common.ChdwattrDAO.insert", param2));
						}
					}
				}

				Object aryOfSwId = in.get("SW_ID");
				arrayHelper = new ArrayHelper();

				if ( arrayHelper.isArray(aryOfSwId) && arrayHelper.validCntCheck(aryOfSwId) ) {
					Object [] tmpArrCdNms = arrayHelper.fetchArrayOfArray(aryOfSwId);
					chdwswmapDAO	= new ChdwswmapDAO(chdwinfoDAO.getDBAssistant());

					for ( int i = 0; tmpArrCdNms != null && i < tmpArrCdNms.length; i++ ) {
						if ( !"".equals(tmpArrCdNms[i].toString()) ) {
							// Ids arrive as strings, so "7" becomes 7. A non-numeric entry throws,
							// which also rolls back the hardware insert.
							Integer swId = new Integer(Integer.parseInt(tmpArrCdNms[i].toString()));
							param3   = new HashMap();
							param3.put("SW_ID", swId);
							param3.put("HDW_ID", hdwId);
							outputHash.put("RESULT", ""+chdwswmapDAO.executeUpdate("common.ChdwswmapDAO.insert", param3));
						}
					}
				}

				Object aryOfBizId = in.get("BIZ_ID");
				arrayHelper = new ArrayHelper();
				if ( arrayHelper.isArray(aryOfBizId) && arrayHelper.validCntCheck(aryOfBizId) ) {
					Object [] tmpArrCdNms = arrayHelper.fetchArrayOfArray(aryOfBizId);
					chdwbizmapDAO	= new ChdwbizmapDAO(chdwinfoDAO.getDBAssistant());

					for ( int i = 0; tmpArrCdNms != null && i < tmpArrCdNms.length; i++ ) {
						if ( !"".equals(tmpArrCdNms[i].toString()) ) {
							Integer bizId = new Integer(Integer.parseInt(tmpArrCdNms[i].toString()));
							param4   = new HashMap();
							param4.put("BIZ_ID", bizId);
							param4.put("HDW_ID", hdwId);
							// RESULT ends up holding the return value of whichever statement ran
							// last.
							outputHash.put("RESULT", ""+chdwbizmapDAO.executeUpdate("common.ChdwbizmapDAO.insert", param4));
						}
					}
				}
			}
			// Commits the hardware row and every child row together.
			chdwinfoDAO.commit();
		} catch (Exception e) {
			try { if ( chdwinfoDAO != null ) chdwinfoDAO.rollback(); } catch(Exception ee) {}
			throw e;
		} finally {
			try { if ( chdwinfoDAO != null ) chdwinfoDAO.close(); } catch(Exception e) {} 
			try { if ( chdwattrDAO != null ) chdwattrDAO.close(); } catch(Exception e) {}
			try { if ( chdwswmapDAO != null ) chdwswmapDAO.close(); } catch(Exception e) {}
			try { if ( chdwbizmapDAO != null ) chdwbizmapDAO.close(); } catch(Exception e) {}
		}
		return outputHash;
	}
}
