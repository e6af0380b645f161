package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 위젯 Dashboard
 * 테이블 :  Cdashboard,RDashboardDetail
 */
public class CdashboardDAO extends CommonDAO {
    /**
     * The no-arg form leaves the choice of DBAssistant to CommonDAO.
     */
    public CdashboardDAO() throws Exception {
        super();
    }

    public CdashboardDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    /**
     * 위젯 아이템 정보 가져옴
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet getDashboardInfo(HashMap pk) throws Exception {
        return executeQuery("common.CdashboardDAO.getDashboardInfo",pk);
    }

    /**
     * 위젯 대시보드 ID에 해당하는 위젯 상세정보 (위젯 아이템 ID들) 조회
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findDashboardItem(HashMap pk) throws Exception {
        return executeQuery("common.CdashboardDAO.findDashboardItem",pk);
    }

    /**
     * 위젯 아이템 데이타 삭제
     * @param param
     * @return
     * @throws Exception
     */
    public int delete(HashMap param) throws Exception {
        // Each call is one statement. Nothing here pairs delete with deleteDetail, so callers keep
        // the two tables in step.
        return executeUpdate("common.CdashboardDAO.delete", param);
    }

    /**
     * 위젯 대시보드 상세 데이타 삭제
     * @param param
     * @return
     * @throws Exception
     */
    public int deleteDetail(HashMap param) throws Exception {
        return executeUpdate("common.CdashboardDAO.deleteDetail", param);
    }

    /**
     * 위젯 데시보드 데이타 삽입
     * @param param
     * @return
     * @throws Exception
     */
    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CdashboardDAO.insert", param);
    }

    /**
     * 위젯 대시보드 상세 데이타 삽입
     * @param param
     * @return
     * @throws Exception
     */
    public int insertDetail(HashMap param) throws Exception {
        // The same holds for inserts: insert and insertDetail are separate calls, and the caller
        // sets the order between them.
        return executeUpdate("common.CdashboardDAO.insertDetail", param);
    }

}
