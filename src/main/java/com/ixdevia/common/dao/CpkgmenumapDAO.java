/*
 * Package-to-menu mapping updates, including reassigning a parent menu action id and shifting
 * order values.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;
import jspeed.base.query.QueryService;

public class CpkgmenumapDAO extends CommonDAO {
	public CpkgmenumapDAO() throws Exception{super();}
	public CpkgmenumapDAO(DBAssistant dba) throws Exception{super(dba);}
	
	public CacheResultSet findByParMenuActId(HashMap pk) throws Exception{
		return executeQuery("common.CpkgmenumapDAO.findByParMenuActId",pk);
	}
	
	public int updateParentMenuActId(HashMap param) throws Exception{
		return executeUpdate("common.CpkgmenumapDAO.updateParentMenuActId",param);
	}
	
	public int plusOrder(HashMap in, String otherWhere)throws Exception{
		// OTHER_WHERE is set or removed on the caller's map so that a value left from earlier use
		// never leaks in; for example, otherWhere "SEQ > 3" stores " AND SEQ > 3", and null drops
		// the entry.
		if(otherWhere!=null){
			in.put("OTHER_WHERE",         " AND "+otherWhere);
		}else{
			in.remove("OTHER_WHERE");
		}
		// Rendered only after the map is adjusted, so the template sees the current OTHER_WHERE.
		String query=QueryService.getInstance().getSQL("common.CpkgmenumapDAO.plusOrder",in);
		return executeUpdate("common.CpkgmenumapDAO.plusOrder",query,in);
	}
}
