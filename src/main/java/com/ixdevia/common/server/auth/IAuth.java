package com.ixdevia.common.server.auth;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * Business authorization lookups by user, by business or by group/role. Each method takes a filter
 * map.
 */
public interface IAuth
{
    /** 사용자 아이디별 업무 조회
     */
    public CacheResultSet getBizListByUser(HashMap in) throws Exception;
    /** 해당 업무에 연관된 사용자 정보 조회
     */
    public CacheResultSet getUserListByBiz(HashMap in) throws Exception;
    /** 그룹/권한에 연관된 업무 조회
     */
    public CacheResultSet getBizListByGroupNRole(HashMap in) throws Exception;

    /** 해당 업무에 연관된 그룹/권한  조회
     */
    public CacheResultSet getGroupNRoleListByBiz(HashMap in) throws Exception;

}
