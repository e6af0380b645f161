/*
 * Data access for the caccessreport table. Each method names a statement with a key of the form
 * common.CaccessreportDAO.<name> and passes it to the inherited executeQuery or executeUpdate,
 * together with the caller's HashMap when the method takes one. Reads return a CacheResultSet, and
 * writes return the int from executeUpdate. The class keeps no state of its own, so the caller
 * decides the order of calls.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 보고서 접근권한 Access Report Info
 * * 테이블 : caccessreport
 */
public class CaccessreportDAO extends CommonDAO {

    public CaccessreportDAO() throws Exception {
        super();
    }

    /**
     * Passes dba to the CommonDAO constructor instead of calling the no-argument one.
     */
    public CaccessreportDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CaccessreportDAO.findByPrimaryKey", pk);
    }

    public CacheResultSet findConfigAll() throws Exception {
        return executeQuery("common.CaccessreportDAO.findConfigAll");
    }
    public CacheResultSet findActiveConfigAll() throws Exception {
        return executeQuery("common.CaccessreportDAO.findActiveConfigAll");
    }
    /**
     * The three Config methods take no parameter map and run through executeQuery, so they return
     * a CacheResultSet rather than an int like insert, update and delete below.
     */
    public CacheResultSet insertConfig() throws Exception {
        return executeQuery("common.CaccessreportDAO.insertConfig");
    }
    public CacheResultSet updateConfig() throws Exception {
        return executeQuery("common.CaccessreportDAO.updateConfig");
    }
    public CacheResultSet deleteConfig() throws Exception {
        return executeQuery("common.CaccessreportDAO.deleteConfig");
    }

    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CaccessreportDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CaccessreportDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CaccessreportDAO.delete",param);
    }
    /**
     * Runs under its own key, separate from delete, so the map must carry the keys that this
     * statement binds.
     */
    public int deleteByMenuActId(HashMap param) throws Exception {
        return executeUpdate("common.CaccessreportDAO.deleteByMenuActId",param);
    }


}
