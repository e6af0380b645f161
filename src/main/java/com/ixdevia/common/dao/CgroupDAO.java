/*
 * Data access for the cgroup table: a finder by key, a filtered list, insert, update, delete and a
 * max-id read. Each is a single call to the inherited executeQuery or executeUpdate under a key
 * common.CgroupDAO.<name>.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * @ 사용자 그룹
 * * 테이블 : cgroup
 */
public class CgroupDAO extends CommonDAO {

    public CgroupDAO() throws Exception {
        super();
    }

    public CgroupDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CgroupDAO.findByPrimaryKey", pk);
    }

    public CacheResultSet findAll(HashMap param) throws Exception {
        return executeQuery("common.CgroupDAO.findAll",param);
    }

    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CgroupDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CgroupDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CgroupDAO.delete",param);
    }
    /**
     * Returns the maximum inside a CacheResultSet, which the caller must read. Reading the maximum
     * and then inserting takes two separate calls.
     */
    public CacheResultSet getMaxId() throws Exception{
        return executeQuery("common.CgroupDAO.getMaxId");
    }


}
