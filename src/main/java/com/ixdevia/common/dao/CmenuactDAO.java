/*
 * Data access for the cmenuact table of menus and actions: several filtered reads, some of them
 * per user, plus writes and display-order helpers. Each method is one call to the inherited
 * executeQuery or executeUpdate under a key common.CmenuactDAO.<name>. Reads return a
 * CacheResultSet and writes return an int.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

/**
 * 메뉴정보 System Menu and actions info
 * * 테이블 : cmenuact
 */
public class CmenuactDAO extends CommonDAO {

    public CmenuactDAO() throws Exception {
        super();
    }

    public CmenuactDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    public CacheResultSet findByPrimaryKey(HashMap pk) throws Exception {
        return executeQuery("common.CmenuactDAO.findByPrimaryKey", pk);
    }

    /**
     * Only findAll and getMaxDisplayOrder take no map. Every other method needs a map carrying the
     * keys its statement binds.
     */
    public CacheResultSet findAll() throws Exception {
        return executeQuery("common.CmenuactDAO.findAll");
    }
    public CacheResultSet findActiveAll(HashMap pk) throws Exception {
        return executeQuery("common.CmenuactDAO.findActiveAll",pk);
    }
    public CacheResultSet findAllForModifyMenuList(HashMap pk) throws Exception {
        return executeQuery("common.CmenuactDAO.findAllForModifyMenuList",pk);
    }
    /**
     * The key passed here is findActiveMenuAuthlForUser, which is spelled differently from the
     * method name. When tracing the statement, search for the key rather than the method name.
     */
    public CacheResultSet findActiveMenuAuthForUser(HashMap pk) throws Exception {
        return executeQuery("common.CmenuactDAO.findActiveMenuAuthlForUser",pk);
    }
    public CacheResultSet findActiveAllForUser(HashMap pk) throws Exception {
        return executeQuery("common.CmenuactDAO.findActiveAllForUser",pk);
    }
    public CacheResultSet findOnlyMenuList(HashMap pk) throws Exception {
        return executeQuery("common.CmenuactDAO.findOnlyMenuList",pk);
    }


    public int insert(HashMap param) throws Exception {
        return executeUpdate("common.CmenuactDAO.insert", param);
    }

    public int update(HashMap param) throws Exception {
        return executeUpdate("common.CmenuactDAO.update", param);
    }
    public int delete(HashMap param) throws Exception {
        return executeUpdate("common.CmenuactDAO.delete",param);
    }
    /**
     * Reads the top display order with no map. getSubDisplayOrder below runs its own statement
     * with the caller's map.
     */
    public CacheResultSet getMaxDisplayOrder() throws Exception {
        return executeQuery("common.CmenuactDAO.getMaxDisplayOrder");
    }
    public CacheResultSet getSubDisplayOrder(HashMap param) throws Exception {
        return executeQuery("common.CmenuactDAO.getSubDisplayOrder",param);
    }

}
