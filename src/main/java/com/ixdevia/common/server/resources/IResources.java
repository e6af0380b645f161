/*
 * Declares lookups for CDepInfo, CBiz, Hdw and SW records, their attribute lists and the Hdw-biz
 * and Hdw-SW cross-mappings. Every method takes a parameter HashMap and returns a CacheResultSet
 * or throws.
 */
package com.ixdevia.common.server.resources;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public interface IResources {
	public CacheResultSet getCDepInfo(HashMap in) throws Exception;
	public CacheResultSet getCDepInfoList(HashMap in) throws Exception;
	public CacheResultSet getCBiz(HashMap in) throws Exception;
	public CacheResultSet getCBizList(HashMap in) throws Exception;
	public CacheResultSet getCBizOnlyListByCondition(HashMap in)  throws Exception;

	public CacheResultSet getAllHdwList(HashMap in)  throws Exception;
	
	public CacheResultSet getByPrimaryKeyHdw(HashMap in) throws Exception;
	public CacheResultSet getCHdwAttrListByHdw(HashMap in) throws Exception;
	
	public CacheResultSet getAllHdwInfoListByBiz(HashMap in) throws Exception;
	public CacheResultSet getAllCBizListByHdw(HashMap in) throws Exception;
	/**
	 * The CSW lookups by Hdw and by HDW below are two separate methods whose names differ only in
	 * letter case. Both must be implemented, and callers choose one by its exact spelling.
	 */
	public CacheResultSet getAllCSWInfoListByHdw(HashMap in) throws Exception;
	public CacheResultSet getAllCHdwInfoListBySW(HashMap in) throws Exception;
	public CacheResultSet getAllCSWInfoListByHDW(HashMap in) throws Exception;

	public CacheResultSet getAllSWList(HashMap in)  throws Exception;
	public CacheResultSet getByPrimaryKeySW(HashMap in) throws Exception;
	public CacheResultSet getCSWAttrListBySW(HashMap in) throws Exception;
}
