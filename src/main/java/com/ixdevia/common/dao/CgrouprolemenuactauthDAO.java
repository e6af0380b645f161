/*
 * Reads and writes group and role permissions on menus and actions. Each method passes a key
 * common.CgrouprolemenuactauthDAO.<name>, with the caller's map where it takes one, to the
 * inherited executeQuery or executeUpdate. Besides plain insert, update and delete, it offers a
 * read by package, group and role, a delete by menu action, and an updateParent write.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 사용자 그룹/역할별 메뉴 및 기능에 대한 권한 정보
 * - 권한에 대한 조회
 * - 삭제 추가 등록 등의 기능에 대한 권한 설정 정보가 포함됨.
 *
 */
public class CgrouprolemenuactauthDAO extends CommonDAO{

    public CgrouprolemenuactauthDAO() throws Exception {
        super();

    }

    public CgrouprolemenuactauthDAO(DBAssistant dba) throws Exception {
        super(dba);

    }

    /**
     * Reads by package, group and role together. The map must carry every key that this statement
     * binds.
     */
    public CacheResultSet findByPkgGroupRole(HashMap pk)throws Exception   {
        return executeQuery("common.CgrouprolemenuactauthDAO.findByPkgGroupRole", pk);

    }
    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CgrouprolemenuactauthDAO.findByPrimaryKey", pk);
    }

    public CacheResultSet findAll() throws Exception {
        return executeQuery("common.CgrouprolemenuactauthDAO.findAll");
    }

    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CgrouprolemenuactauthDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CgrouprolemenuactauthDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CgrouprolemenuactauthDAO.delete",param);
    }
    /**
     * Deletes under its own key rather than through delete, so the map needs only what this
     * statement binds.
     */
    public int deleteByMenuActId(HashMap param) throws Exception {
        return executeUpdate("common.CgrouprolemenuactauthDAO.deleteByMenuActId",param);
    }

    public int updateParent(HashMap param) throws Exception{
        return executeUpdate("common.CgrouprolemenuactauthDAO.updateParent",param );
    }

}
