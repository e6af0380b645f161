/*
 * Deletes a hardware record, refusing when it still has software mapped to it. The check runs
 * before any transaction is begun. The deletes then run in one transaction begun on the
 * business-map DAO, with the other DAOs sharing its DB assistant. They remove business mappings,
 * software mappings and attributes, and finally the hardware row itself.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.ChdwattrDAO;
import com.ixdevia.common.dao.ChdwbizmapDAO;
import com.ixdevia.common.dao.ChdwinfoDAO;
import com.ixdevia.common.dao.ChdwswmapDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CHdwInfoRemoveAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		ChdwbizmapDAO	chdwbizmapDAO	= null;
		ChdwswmapDAO	chdwswmapDAO	= null;
		ChdwattrDAO		chdwattrDAO		= null;
		ChdwinfoDAO		chdwinfoDAO		= null;

		CacheResultSet rst = null;
		HashMap outputHash = null;

		try {
			outputHash = new HashMap();
			in.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));

			ICode msgCode = new CodeImpl();

			String langType = (String)in.get("SESS_LANG_TYPE");
			if ( langType == null ) langType = "ko-KR";

			// 매핑된 소프트웨어가 있으면 삭제하지 않는다.
			chdwswmapDAO = new ChdwswmapDAO();

			// Runs through a DAO that was not given a shared assistant, outside the transaction
			// begun below.
			rst = chdwswmapDAO.findAllCSWInfoListByHDW(in);
			// Any returned row aborts before anything is deleted. The message is looked up by code
			// in the session language.
			if( (rst != null) && rst.next() ) {
				throw new Exception(msgCode.getCCdNm("9928", langType));
			}

			chdwbizmapDAO	= new ChdwbizmapDAO();
			chdwbizmapDAO.begin();

			outputHash.put("RESULT", ""+chdwbizmapDAO.executeUpdate("common.ChdwbizmapDAO.deleteByHdwId", in));

			// Replaces the checking instance with one built on the transaction's DB assistant.
			chdwswmapDAO	= new ChdwswmapDAO(chdwbizmapDAO.getDBAssistant());
			outputHash.put("RESULT", ""+chdwswmapDAO.executeUpdate("common.ChdwswmapDAO.deleteByHdwId", in));

			chdwattrDAO		= new ChdwattrDAO(chdwbizmapDAO.getDBAssistant());
			outputHash.put("RESULT", ""+chdwattrDAO.executeUpdate("common.ChdwattrDAO.deleteByHdwId", in));

			chdwinfoDAO		= new ChdwinfoDAO(chdwbizmapDAO.getDBAssistant());
			// The hardware row is removed last, after every row keyed by its HDW_ID. RESULT ends
			// up holding this delete's return value.
			outputHash.put("RESULT", ""+chdwinfoDAO.executeUpdate("common.ChdwinfoDAO.delete", in));

			chdwbizmapDAO.commit();
		} catch (Exception e) {
			try { if ( chdwbizmapDAO != null ) chdwbizmapDAO.rollback(); } catch(Exception ee) {}
			throw e;
		} finally {
			try { if ( chdwbizmapDAO != null ) chdwbizmapDAO.close(); } catch(Exception e) {} 
			try { if ( chdwinfoDAO != null ) chdwinfoDAO.close(); } catch(Exception e) {}
			try { if ( chdwattrDAO != null ) chdwattrDAO.close(); } catch(Exception e) {}
			try { if ( chdwswmapDAO != null ) chdwswmapDAO.close(); } catch(Exception e) {}
		}
		return outputHash;
	}
}
