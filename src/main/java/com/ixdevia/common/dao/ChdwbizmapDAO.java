package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 하드웨어 + 업무 ID 별 맵핑 테이블
 * - 업무별 HDW 조회
 * - HDW 별 업무 조회
 * 테이블 :chdwbizmap
 */
public class ChdwbizmapDAO extends CommonDAO{


    public ChdwbizmapDAO() throws Exception {
        super();
    }

    public ChdwbizmapDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    /**
     * 업무별 하드웨어 정보 리스트 조회
     *
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findAllHdwInfoListByBiz(HashMap pk) throws Exception {
        // Reads the mapping from the business side. findAllCBizListByHdw reads it from the
        // hardware side with its own key.
        return executeQuery("common.ChdwbizmapDAO.findAllHdwInfoListByBiz",pk);
    }


    /**
     * 하드웨어별 업무 리스트 조회
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findAllCBizListByHdw(HashMap pk) throws Exception {
        return executeQuery("common.ChdwbizmapDAO.findAllCBizListByHdw",pk);
    }

}
