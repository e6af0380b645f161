/*
 * Shared base for the common DAOs: constructors that reach the jspeed base class, plus a
 * query-helper lookup.
 */
package com.ixdevia.common.dao;

import jspeed.base.jdbc.QueryHelper;
import jspeed.base.query.DBAssistant;

public class CommonDAO extends jspeed.base.dao.CommonDAO{
	public CommonDAO() throws java.lang.Exception{}
	public CommonDAO(DBAssistant dba) throws java.lang.Exception{
		super(dba);
	}
    /**
     * Always resolves the helper for the common.CuserDAO.findByPrimaryKey SQL id through the
     * inherited dba, whichever subclass calls it.
     */
    public QueryHelper getQueryHelper()throws Exception{
		return dba.getQueryHelperBySqlId("common.CuserDAO.findByPrimaryKey");
	}
}
