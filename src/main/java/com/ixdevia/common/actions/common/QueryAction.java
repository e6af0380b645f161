/*
 * Runs the query named by QUERY_KEY through a CommonDAO, with the request map as its parameters.
 * With SELECT_YN of Y, the rows go under RESULT. Any other value, null included, runs an update
 * and puts the affected-row count under RESULT as a string. A code group delete is first checked
 * against the stored group and refused for protected groups.
 */
package com.ixdevia.common.actions.common;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CcdgrpDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jspeed.base.dao.CommonDAO;
import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class QueryAction extends CommonAction {

	public HashMap execute(HashMap in) throws Exception { 
		// TODAY is put into the request map as a yyyyMMddHHmmss timestamp, so any query can bind
		// the current time as a parameter.
		in.put("TODAY" , DateHelper.format(new Date(), "yyyyMMddHHmmss"));
		HashMap outputHash = new HashMap();
		CommonDAO dao = new com.ixdevia.common.dao.CommonDAO();
		CcdgrpDAO cdgrpDAO = null;
		try { 
			ICode msgCode = new CodeImpl();
			String langType = (String)in.get("SESS_LANG_TYPE");
			// A missing session language falls back to ko-KR for the message lookups below.
			if(langType == null) 	langType = "ko-KR";
			
			if("Y".equals(in.get("SELECT_YN"))) {
				genOutputHash(outputHash, dao.executeQuery( (String)in.get("QUERY_KEY"), in), "RESULT");
			} else {
				String queryKey = (String)in.get("QUERY_KEY");
				//--------------------------------------------
				//	해당 코드 그룹을 삭제할 수 없도록
				//--------------------------------------------
				if( queryKey.equals("common.CcdgrpDAO.delete") ) { 
					HashMap pk = new HashMap();
					ArrayList chkList = new ArrayList();
					chkList.add("2000");
					chkList.add("2100");
					chkList.add("4400");
					chkList.add("4500");
					chkList.add("4600");
					pk.put("CD_GRP_ID"	, (String)in.get("CD_GRP_ID"));
					cdgrpDAO = new CcdgrpDAO();
					CacheResultSet chkRst = cdgrpDAO.findByPrimaryKey(pk);
					// The refusal needs the group row to exist; with no row the delete proceeds.
					// For example, CD_GRP_ID 2100 with a row is refused, and so is any existing
					// group whose EDIT_YN is N.
					if( chkRst.next() && (chkList.contains((String)in.get("CD_GRP_ID")) || "N".equals(chkRst.getString("EDIT_YN"))  )) { 
						throw new Exception( msgCode.getCCdNm("9903" , langType ) + "[ !! System Code !!]");
					}	
				}
				
				//------------------------------------------------------------
				
				
				try { 
					int rst = dao.executeUpdate( (String)in.get("QUERY_KEY"), in);
					outputHash.put("RESULT",rst+"");
				} catch (Exception e) { 
					//--------------------------------------------
					//return 시, 메세지를 변환해서 리턴한다.
					//--------------------------------------------
					e.printStackTrace();
					// Any update failure is rethrown as one message: the 9903 code name, then the
					// underlying message in brackets.
					throw new Exception( msgCode.getCCdNm("9903" , langType ) + "[" +e.getMessage()  +"]");
				}
			}
		} finally { 
			// The group DAO exists only on the delete path and is closed quietly; the common DAO
			// is closed on every path.
			try { if(cdgrpDAO != null) cdgrpDAO.close(); } catch (Exception e) {}
			dao.close();
		}
		return outputHash;
		
	}
}
