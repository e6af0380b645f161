/*
 * Answers authorization queries by opening a DAO per call, running one finder and returning its
 * result set. On failure it attempts a rollback, swallowing any rollback error so the original
 * exception is rethrown; in every case the finally block closes the DAO, again ignoring close
 * errors. User-business links use CuserbizauthDAO and group/role-business links use
 * CgrouprolebizauthDAO.
 */
package com.ixdevia.common.server.auth.impl;

import com.ixdevia.common.dao.CgrouprolebizauthDAO;
import com.ixdevia.common.dao.CuserbizauthDAO;
import com.ixdevia.common.server.auth.IAuth;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class AuthImpl implements IAuth
{
    public CacheResultSet getBizListByGroupNRole(HashMap in) throws Exception
    {
        // Declared outside the try so catch and finally can reach it; it stays null if the
        // constructor throws, which the null checks cover.
        CgrouprolebizauthDAO cgrouprolebizauthDAO = null;
        try
        {
            cgrouprolebizauthDAO = new CgrouprolebizauthDAO();
            return cgrouprolebizauthDAO.findBizListByGroupNRole(in);
        }
        catch(Exception e)
        {
            // Rollback failures are dropped so the caller sees the query's exception, not the
            // rollback's.
            try
            {
                if(cgrouprolebizauthDAO != null)
                    cgrouprolebizauthDAO.rollback();
            }
            catch(Exception e1) { }
            throw e;
        }
        finally
        {
            // Runs after the return value is computed, so the CacheResultSet is handed back only
            // after this close; a close error never replaces the result or a pending exception.
            try
            {
                if(cgrouprolebizauthDAO != null)
                    cgrouprolebizauthDAO.close();
            }
            catch(Exception e) { }
        }
    }

    public CacheResultSet getBizListByUser(HashMap in) throws Exception
    {
        CuserbizauthDAO cuserbizauthDAO = null;
        try
        {
            cuserbizauthDAO = new CuserbizauthDAO();
            // Same open, query, rollback-on-error, close sequence as above, using the
            // user-business DAO.
            return cuserbizauthDAO.findBizListByUserId(in);
        }
        catch(Exception e)
        {
            try
            {
                if(cuserbizauthDAO != null)
                    cuserbizauthDAO.rollback();
            }
            catch(Exception e1) { }
            throw e;
        }
        finally
        {
            try
            {
                if(cuserbizauthDAO != null)
                    cuserbizauthDAO.close();
            }
            catch(Exception e) { }
        }
    }

    public CacheResultSet getGroupNRoleListByBiz(HashMap in) throws Exception
    {
        CgrouprolebizauthDAO cgrouprolebizauthDAO = null;
        try
        {
            cgrouprolebizauthDAO = new CgrouprolebizauthDAO();
            // Same sequence on the group/role DAO; only the finder differs from
            // getBizListByGroupNRole.
            return cgrouprolebizauthDAO.findGroupNRoleListByBiz(in);
        }
        catch(Exception e)
        {
            try
            {
                if(cgrouprolebizauthDAO != null)
                    cgrouprolebizauthDAO.rollback();
            }
            catch(Exception e1) { }
            throw e;
        }
        finally
        {
            try
            {
                if(cgrouprolebizauthDAO != null)
                    cgrouprolebizauthDAO.close();
            }
            catch(Exception e) { }
        }
    }

    public CacheResultSet getUserListByBiz(HashMap in) throws Exception
    {
        CuserbizauthDAO cuserbizauthDAO = null;
        try
        {
            cuserbizauthDAO = new CuserbizauthDAO();
            // Same sequence on the user-business DAO, calling findUserListByBiz.
            return cuserbizauthDAO.findUserListByBiz(in);
        }
        catch(Exception e)
        {
            try
            {
                if(cuserbizauthDAO != null)
                    cuserbizauthDAO.rollback();
            }
            catch(Exception e1) { }
            throw e;
        }
        finally
        {
            try
            {
                if(cuserbizauthDAO != null)
                    cuserbizauthDAO.close();
            }
            catch(Exception e) { }
        }
    }
}
