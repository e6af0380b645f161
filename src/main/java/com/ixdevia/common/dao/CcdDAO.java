/*
 * Data access for the ccd table. Each method hands a key common.CcdDAO.<name>, plus the caller's
 * map where it takes one, to the inherited executeQuery, which returns a CacheResultSet, or to
 * executeUpdate, which returns an int. findActiveAll and findAll have the same signature but run
 * different statements.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 코드정보 System Code Info
 * * 테이블 : ccd
 */
public class CcdDAO extends CommonDAO {

    public CcdDAO() throws Exception {
        super();
    }

    public CcdDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CcdDAO.findByPrimaryKey", pk);
    }
    public CacheResultSet findActiveAll() throws Exception {
        return executeQuery("common.CcdDAO.findActiveAll");
    }
    public CacheResultSet findAll() throws Exception {
        return executeQuery("common.CcdDAO.findAll");
    }


    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CcdDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CcdDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CcdDAO.delete",param);
    }
    /**
     * findByGrpId and findCCDListByGrpId take the same kind of map but run two separate
     * statements, so their result columns may not match.
     */
    public CacheResultSet findByGrpId(HashMap pk) throws Exception {
        return executeQuery("common.CcdDAO.findByGrpId", pk);
    }
    public CacheResultSet findCCDListByGrpId(HashMap pk) throws Exception {
        return executeQuery("common.CcdDAO.findCCDListByGrpId", pk);
    }
    /**
     * The maximum comes back inside a CacheResultSet, not as a number, and the caller must read it
     * from there.
     */
    public CacheResultSet findMaxDisplayOrderByCdGrpId(HashMap pk) throws Exception {
        return executeQuery("common.CcdDAO.findMaxDisplayOrderByCdGrpId",pk);
    }
}
