package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;
import jspeed.base.query.QueryService;

/**
 * @ 사용자 그룹/역할별 업무 권한 mapping 테이블
 * * 테이블 : cgrouprolebizauth
 */
public class CgrouprolebizauthDAO extends CommonDAO {

    /**
     * The no-arg form leaves the choice of DBAssistant to CommonDAO.
     */
    public CgrouprolebizauthDAO() throws Exception {
        super();
    }

    /**
     * Runs on the supplied DBAssistant, so several DAOs can work on the same one.
     */
    public CgrouprolebizauthDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    /**
     * The string is the query key; renaming this method does not change which query runs.
     */
    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CgrouprolebizauthDAO.findByPrimaryKey", pk);
    }

    public CacheResultSet findAll() throws Exception {
        return executeQuery("common.CgrouprolebizauthDAO.findAll");
    }

    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CgrouprolebizauthDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CgrouprolebizauthDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CgrouprolebizauthDAO.delete",param);
    }
    /**
     * group , role 별 업무 list 및 권한 읽어옴(boolean)
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findBizListByGroupNRole(HashMap pk) throws Exception {
        return executeQuery("common.CgrouprolebizauthDAO.findBizListByGroupNRole",pk);
    }

    /**
     * group, 업무별 권한이 설정된 role 들 읽어옴
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findGroupNRoleListByBiz(HashMap pk) throws Exception{
        return executeQuery("common.CgrouprolebizauthDAO.findGroupNRoleListByBiz",pk);
    }

    /**
     * 그룹, Role, 업무 별  업무 권한들 읽기
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findByParBizNUserId(HashMap pk) throws Exception {
        return executeQuery("common.CgrouprolebizauthDAO.findByParBizNUserId",pk);
    }

    /**
     * 업무 권한 트리에서 검색용
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findByKeywordNUserId(HashMap pk) throws Exception {
        return executeQuery("common.CgrouprolebizauthDAO.findByKeywordNUserId",pk);
    }

    // 파라미터로 SQL 을 먼저 만든 뒤 그 SQL 로 조회
    public CacheResultSet getChildCountByParBizNUserId(HashMap parameters) throws Exception {
        // Both steps use the same key and map. Rendering with one map and running with another
        // would execute SQL built for different inputs.
        String curSql = QueryService.getInstance().getSQL("common.CgrouprolebizauthDAO.getChildCountByParBizNUserId",parameters);
        // The key is passed again with the built text; keep the two key strings identical when
        // editing.
        return executeQuery("common.CgrouprolebizauthDAO.getChildCountByParBizNUserId",curSql,parameters);

    }
    public CacheResultSet findListByPkgIdNParBizIdNBizId(HashMap pk) throws Exception {
        return executeQuery("common.CgrouprolebizauthDAO.findListByPkgIdNParBizIdNBizId",pk);
    }
}
