/*
 * Data access for the cbiz table, built only from calls to the inherited executeQuery and
 * executeUpdate, each under a key common.CbizDAO.<name>. The finders and the display-order and id
 * helpers return a CacheResultSet. Insert, update and delete return the int from executeUpdate.
 * The class has no fields, so an instance holds nothing between calls.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 업무 Biz Info
 * * 테이블 : cbiz
 */
public class CbizDAO extends CommonDAO {

    public CbizDAO() throws Exception {
        super();
    }

    /**
     * Passes dba to the CommonDAO constructor.
     */
    public CbizDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CbizDAO.findByPrimaryKey", pk);
    }

    public CacheResultSet findAll(HashMap param) throws Exception {
        return executeQuery("common.CbizDAO.findAll",param);
    }

    public CacheResultSet findByBizNm(HashMap pk) throws Exception {
        return executeQuery("common.CbizDAO.findByBizNm", pk);
    }

    public CacheResultSet findByPkg(HashMap pk) throws Exception {
        return executeQuery("common.CbizDAO.findByPkg", pk);
    }

    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CbizDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CbizDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CbizDAO.delete",param);
    }

    public CacheResultSet findActiveBizList(HashMap pk) throws Exception {
        return executeQuery("common.CbizDAO.findActiveBizList", pk);
    }

    /**
     * Takes no map, so its result covers whatever the statement selects on its own.
     * getSubDisplayOrder below takes a map.
     */
    public CacheResultSet getMaxDisplayOrder() throws Exception {
        return executeQuery("common.CbizDAO.getMaxDisplayOrder");
    }
    public CacheResultSet getSubDisplayOrder(HashMap param) throws Exception {
        return executeQuery("common.CbizDAO.getSubDisplayOrder",param);
    }
    /**
     * Also takes no map. The caller has to read the value out of the returned CacheResultSet.
     */
    public CacheResultSet getMaxId() throws Exception {
        return executeQuery("common.CbizDAO.getMaxId");
    }

}
