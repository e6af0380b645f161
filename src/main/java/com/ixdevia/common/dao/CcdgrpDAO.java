/*
 * Data access for the ccdgrp table: a finder by key, a full list, and insert, update and delete.
 * Each is a single call to the inherited executeQuery or executeUpdate under a key
 * common.CcdgrpDAO.<name>, and no state is held between calls.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 코드 그룹정보 System Code Group Info
 * * 테이블 : ccdgrp
 */
public class CcdgrpDAO extends CommonDAO {

    public CcdgrpDAO() throws Exception {
        super();
    }

    public CcdgrpDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CcdgrpDAO.findByPrimaryKey", pk);
    }

    /**
     * Takes no map, so the statement alone decides what it selects.
     */
    public CacheResultSet findAll() throws Exception {
        return executeQuery("common.CcdgrpDAO.findAll");
    }

    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CcdgrpDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CcdgrpDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CcdgrpDAO.delete",param);
    }

}
