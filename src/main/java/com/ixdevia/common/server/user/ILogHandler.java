package com.ixdevia.common.server.user;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * <p> Title: ILogHandler.java </p>
 * <p> Description: 접속로그를 저장하는 유연성있도록... </p>
 */
public interface ILogHandler {
  /**
   * AccessHandler creates implementations by reflection with a no-argument constructor, once per
   * record.
   */
  public void printLog(HashMap param, HttpServletRequest req ) throws Exception;
}
