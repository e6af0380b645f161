package com.ixdevia.common.server.user;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

/**
 * <p> Title: IUser.java </p>
 * <p> Description: 사용자, 그룹, Role 정보 조회 인터페이스</p>
 */

public interface IUser {

  /**
   * Role 하나 구한다.
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getCRole(HashMap param)  throws Exception ;

  /**
   * Role 리스트 구한다.
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getCRoleList(HashMap param) throws Exception ;

  /**
   * Group 하나 구한다.
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getCGroup(HashMap param)  throws Exception ;

  /**
   * Group 리스트 구한다.
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getCGroupList(HashMap param) throws Exception ;

  /**
   * User 하나 구한다.
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getCUser(HashMap param) throws Exception ;

  /**
   * 삭제되지 않은 UserList 를 가져온다.
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getCUserListByNotDel(HashMap param ) throws Exception ;

  /**
   * 모든 UserList 가져오되, 삭제된 경우에도 삭제된 User를 가져온다.
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getCUserListByWithDeleted(HashMap param ) throws Exception ;
  
  
  /**
   * 사용자 상세정보 리스트 가져오기.(특정 사용자)
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getCUserDetailListByUserId(HashMap param) throws Exception;

  /**
   * 작성자로 부재중인 사람리스트를 가져온다.
   * @param param HashMap
   * @return CacheResultSet
   * @throws Exception
   */
  public CacheResultSet getAllCOffDutyUserListByUserId(HashMap param) throws Exception;
  
  
}
