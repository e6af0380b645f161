package com.ixdevia.common.server.user;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import jspeed.base.query.DBAssistant;

/**
 * <p> Title: IOffDutyHandler.java </p>
 * <p> Description: 부재(대리업무) 정보를 처리하는 인터페이스 </p>
 */

public interface IOffDutyHandler {

  /**
   * 대리지정자를 확인
   * @param offUserId BigDecimal
   * @param agentId BigDecimal
   * @return boolean
   */
  public boolean isOffDuty(BigDecimal offUserId, BigDecimal agentId);

  /**
   * 부재자리스트 Map
   * @return HashMap
   * @throws Exception
   */
  public HashMap getOffDutyMapByOffUserId() throws Exception;

  /**
   * Runs through the DBAssistant the caller passes in, with the query values taken from inputHash.
   */
  public List getOffDutyByAgentId(DBAssistant db, HashMap inputHash) throws Exception;
  
  /**
   * 부재중 인지 여부
   * @param userId BigDecimal
   * @return boolean
   */
  public boolean isOffDutyIng(BigDecimal userId);

  /**
   * 부재정보 수정후,
   * @param param HashMap
   * @throws Exception
   */
  public void onUpdate(HashMap param) throws Exception;

  /**
   * 부재정보 추가후,
   * @param param HashMap
   * @throws Exception
   */
  public void onAdd(HashMap param) throws Exception;

  /**
   * 부재정보 취소후,
   * @param param HashMap
   * @throws Exception
   */
  public void onCancel(HashMap param) throws Exception;

  /**
   * 부재정보 종료후.
   * @param param HashMap
   * @throws Exception
   */
  public void onFinish(HashMap param) throws Exception;
  
  /**
   * 핸들러 타입.
   * @return int
   * @throws Exception
   */
  public int getType() throws Exception;
  

  public HashMap getOffDutyMapNameIncludeByOffUserId() throws Exception;
  
  public BigDecimal getAgentByOffUserId(Object offUserId) throws Exception;
  
  /**
   * This is the same lookup as the overload below, but without a caller-supplied DBAssistant.
   */
  public List getOffDutyMapByOffUserId(Object offUserId ) throws Exception;
  
  /**
   * This overload runs through the given DBAssistant instead.
   */
  public List getOffDutyMapByOffUserId(DBAssistant db , Object offUserId ) throws Exception;
}
