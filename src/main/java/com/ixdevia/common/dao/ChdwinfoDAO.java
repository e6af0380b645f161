package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 하드웨어 장비 HDW Info
 * * 테이블 : chdwinfo
 */
public class ChdwinfoDAO extends CommonDAO{
    public ChdwinfoDAO() throws Exception {
        super();
    }

    public ChdwinfoDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    /**
     * 하드웨어장비 ID 최대값 가져오기
     * @return
     * @throws Exception
     */

    public CacheResultSet findMaxId() throws Exception{
        // Returns a result set, not a number; callers read the highest ID from it.
        return executeQuery("common.ChdwinfoDAO.findMaxId");
    }

    /**
     * 하드웨어장비 전체 가져오기
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findAll(HashMap pk) throws Exception {
        // Takes a map despite the name, so the query can narrow what it returns.
        return executeQuery("common.ChdwinfoDAO.findAll",pk);
    }

    /**
     * 하드웨어장비 ID로 가져오기
     * @param pk
     * @return
     * @throws Exception
     */

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.ChdwinfoDAO.findByPrimaryKey",pk);
    }
}
