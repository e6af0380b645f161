/*
 * Wraps statements keyed common.CcdnmDAO.<name>: a finder by key map, an unfiltered list, insert,
 * update, delete and a list by code id. Queries return the CacheResultSet from the inherited
 * executeQuery, and writes return the int from executeUpdate.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CcdnmDAO extends CommonDAO {

    public CcdnmDAO() throws Exception {
        super();
    }

    public CcdnmDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CcdnmDAO.findByPrimaryKey", pk);
    }
    public CacheResultSet findAll() throws Exception {
        return executeQuery("common.CcdnmDAO.findAll");
    }
    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CcdnmDAO.insert", param);
    }
    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CcdnmDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CcdnmDAO.delete",param);
    }
    /**
     * Runs its own list statement, passed the same kind of HashMap that findByPrimaryKey takes.
     */
    public CacheResultSet findListByCdId(HashMap pk) throws Exception {
        return executeQuery("common.CcdnmDAO.findListByCdId",pk);
    }


}
