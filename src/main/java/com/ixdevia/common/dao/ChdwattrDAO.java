package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 하드웨어 장비 속성정보 HDW Attributes
 * - HDW ID
 * - HWD name
 * - value
 *
 */
public class ChdwattrDAO extends CommonDAO{
    public ChdwattrDAO() throws Exception {
        super();
    }

    public ChdwattrDAO(DBAssistant dba) throws Exception {
        super(dba);
    }


    /**
     * HDW 별 속성 리스트 조회
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findCHdwAttrListByHdw(HashMap pk) throws Exception {
        // The key string, not this method's name, selects the query; keep them in step when
        // renaming.
        return executeQuery("common.ChdwattrDAO.findCHdwAttrListByHdw",pk);
    }

}
