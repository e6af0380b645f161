package com.ixdevia.common.dao;

import jspeed.base.query.DBAssistant;

/**
 * Grid 컬럼을 Hide 하기 위한 Table
 * * 테이블 : cfielddisplay
 */
public class CfielddisplayDAO extends CommonDAO {

    /**
     * No queries here; callers use the methods inherited from CommonDAO.
     */
    public CfielddisplayDAO() throws Exception {
        super();
    }

    public CfielddisplayDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

}
