/*
 * Reads the hardware-to-software mapping in either direction. Each method is one call to the
 * inherited executeQuery under its own key.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 하드웨어와 소프트웨어 맵핑된 테이블
 * 테이블 : chdwswmap
 */
public class ChdwswmapDAO extends CommonDAO{
    public ChdwswmapDAO() throws Exception {
        super();
    }

    public ChdwswmapDAO(DBAssistant dba) throws Exception {
        super(dba);
    }


    /**
     * findAllCSWInfoListByHDW and findAllCSWInfoListByHdw differ only in letter case, and each
     * runs its own key, so callers must choose by the exact name.
     */
    public CacheResultSet findAllCSWInfoListByHDW(HashMap pk) throws Exception {
        return executeQuery("common.ChdwswmapDAO.findAllCSWInfoListByHDW",pk);
    }

    public CacheResultSet findAllCHdwInfoListBySW(HashMap pk) throws Exception {
        return executeQuery("common.ChdwswmapDAO.findAllCHdwInfoListBySW",pk);
    }

    public CacheResultSet findAllCSWInfoListByHdw(HashMap pk) throws Exception {
        return executeQuery("common.ChdwswmapDAO.findAllCSWInfoListByHdw",pk);
    }
}
