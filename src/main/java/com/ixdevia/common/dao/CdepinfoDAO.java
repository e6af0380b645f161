/*
 * Data access for the cdepinfo table, plus reads by department of its business mappings and its
 * users. Each method is one call to the inherited executeQuery or executeUpdate under a key
 * common.CdepinfoDAO.<name>, passing the caller's map when the method takes one. The display-order
 * helpers have the same shape as those in CbizDAO and CmenuactDAO.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * DB table 조직 DepInfo
 * <p/>
 * * 테이블 : cdepinfo
 */
public class CdepinfoDAO extends CommonDAO {

    public CdepinfoDAO() throws Exception {
        super();
    }

    public CdepinfoDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CdepinfoDAO.findByPrimaryKey", pk);
    }

    /**
     * findBizMapByDepId and findUserByDepId both take a department key map but run different
     * statements, one for business mappings and one for users.
     */
    public CacheResultSet findBizMapByDepId(HashMap pk) throws Exception {
        return executeQuery("common.CdepinfoDAO.findBizMapByDepId", pk);
    }

    public CacheResultSet findUserByDepId(HashMap pk) throws Exception {
        return executeQuery("common.CdepinfoDAO.findUserByDepId", pk);
    }

    public CacheResultSet findByDepTitle(HashMap pk) throws Exception {
        return executeQuery("common.CdepinfoDAO.findByDepTitle", pk);
    }

    public CacheResultSet findAll(HashMap param) throws Exception {
        return executeQuery("common.CdepinfoDAO.findAll",param);
    }

    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CdepinfoDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CdepinfoDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CdepinfoDAO.delete",param);
    }

    public CacheResultSet getMaxDisplayOrder() throws Exception {
        return executeQuery("common.CdepinfoDAO.getMaxDisplayOrder");
    }
    public CacheResultSet getSubDisplayOrder(HashMap param) throws Exception {
        return executeQuery("common.CdepinfoDAO.getSubDisplayOrder",param);
    }

    /**
     * Takes no map. insertDefaultDepInfo below writes through its own statement, not the one
     * insert uses.
     */
    public CacheResultSet findDefaultDepId() throws Exception{
        return executeQuery("common.CdepinfoDAO.findDefaultDepId");
    }
    public int insertDefaultDepInfo(HashMap param) throws Exception {
        return executeUpdate("common.CdepinfoDAO.insertDefaultDepInfo", param);
    }



}
