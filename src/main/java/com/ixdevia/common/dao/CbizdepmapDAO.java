/*
 * Data access for the cbizdepmap table: one lookup by key map, one unfiltered list, and insert,
 * update and delete. Each method hands a key common.CbizdepmapDAO.<name> to the inherited
 * executeQuery or executeUpdate.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 부서업무매핑 조직구성 부서업무 매핑
 * * 테이블 : cbizdepmap
 */
public class CbizdepmapDAO extends CommonDAO {

    public CbizdepmapDAO() throws Exception {
        super();
    }

    public CbizdepmapDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CbizdepmapDAO.findByPrimaryKey", pk);
    }
    /**
     * Takes no map, so the call cannot narrow the result. Filter the returned CacheResultSet if
     * only part of it is needed.
     */
    public CacheResultSet findAll() throws Exception {
        return executeQuery("common.CbizdepmapDAO.findAll");
    }

    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CbizdepmapDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CbizdepmapDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CbizdepmapDAO.delete",param);
    }

}
