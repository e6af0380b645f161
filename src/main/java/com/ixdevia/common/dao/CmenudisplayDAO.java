/*
 * Ties the cmenudisplay table to CommonDAO with only two constructors and no methods of its own.
 */
package com.ixdevia.common.dao;

import jspeed.base.query.DBAssistant;

/**
 * * 테이블 : cmenudisplay
 */
public class CmenudisplayDAO extends CommonDAO {

    public CmenudisplayDAO() throws Exception {
        super();
    }

    public CmenudisplayDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

}
