/*
 * Declares the menu lookups, each taking a raw HashMap of query parameters and returning a
 * CacheResultSet; any failure is thrown to the caller.
 */
package com.ixdevia.common.server.menu;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public interface IMenu {
	public CacheResultSet getCMenu(HashMap in) throws Exception;
	public CacheResultSet getCMenuList(HashMap in) throws Exception;
	public CacheResultSet getCMenuListForModify(HashMap in) throws Exception;
	public CacheResultSet getCMenuAuthListForUser(HashMap in) throws Exception;
	public CacheResultSet getCMenuListForUser(HashMap in) throws Exception;
	public CacheResultSet getOnlyMenuList(HashMap in) throws Exception;
	public CacheResultSet getAllCuserMyMenuListByUserId(HashMap in) throws Exception;
}
