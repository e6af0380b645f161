/*
 * Decides which actions, JWIZARD entries and JSP pages are subject to access logging, and writes
 * access records for them. A lazily created singleton loads the active configuration rows from the
 * database into three maps keyed by menu or action id, one per access type, and reload rebuilds
 * them. Callers first ask isReport and then call insertReport. insertReport looks the entry up
 * again, checks its optional time window, and hands a parameter map to the configured ILogHandler.
 */
package com.ixdevia.common.server.user;

import com.ixdevia.common.dao.CaccessreportDAO;
import com.ixdevia.common.server.user.impl.DBLogHandler;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.property.PropertyService;
import jspeed.base.util.DateHelper;

/**
 * <p> Title: AccessHandler.java </p>
 * <p> Description: 접근 로그 대상 여부를 판단하고 기록하는 클래스 </p>
 */

public class AccessHandler {
  public final static String RCS_ID =
        "$Id: AccessHandler.java,v 1.3 2012/06/01 02:43:08 devuser Exp $";
  public final static String RCS_REV = "$Revision: 1.3 $";

  /**
   * Each value is a per-entry map holding PKG_ID, ACCESS_PAR_MENU_ACT_ID, DISPLAY_NM, PERIOD_YN,
   * START_TIME and END_TIME, and accessSoapMap holds the ACTION type. The fields are volatile so a
   * map swapped in by a reload is seen by request threads without locking.
   */
  private volatile HashMap accessJSPMap = null;
  private volatile HashMap accessSoapMap = null;
  private volatile HashMap accessJwizardMap = null;

  /**
   * Created on the first getInstance call and then shared by all callers.
   */
  private static AccessHandler chndler=null;

  public static final int NAMEPOS = 0;
  public static final int VALUEPOS = 1;

  public static synchronized AccessHandler getInstance(){
    if (chndler==null){
      chndler = new AccessHandler();
    }
    return chndler;
  }

  /**
   * Private so the configuration is loaded once, at first use. A failed first load leaves the maps
   * null until a reload succeeds, and until then isReport answers false.
   */
  private AccessHandler() {
    initializeCode();
  }

  // 새 맵을 다 채운 뒤에 바꿔 넣으므로, 읽는 쪽은 이전 설정이나 새 설정 전체를 본다.
  private void initializeCode(){
    HashMap accessJSPMap = new HashMap();
    HashMap accessSoapMap = new HashMap();
    HashMap accessJwizardMap = new HashMap();
    CaccessreportDAO accessDAO  = null;
   
    try { 
      // The DAO is closed in the finally block whether or not loading succeeds.
      accessDAO = new CaccessreportDAO();
      CacheResultSet ars = accessDAO.findActiveConfigAll();
      while( ars != null && ars.next() ){
         HashMap configData = new HashMap();
         String ACCESS_MENU_ACT_ID= ars.getString("ACCESS_MENU_ACT_ID");
         // PKG_ID must be numeric text. A null or non-numeric value throws and aborts the whole
         // load, which keeps the previous maps.
         Integer PKG_ID = new Integer(ars.getString("PKG_ID"));
         String DISPLAY_NM=ars.getString("DISPLAY_NM");
         if (DISPLAY_NM==null) DISPLAY_NM="";
         String ACCESS_PAR_MENU_ACT_ID=ars.getString("ACCESS_PAR_MENU_ACT_ID");
         if (ACCESS_PAR_MENU_ACT_ID==null) ACCESS_PAR_MENU_ACT_ID="";
         
         //시간지정 있으면 세팅
         String PERIOD_YN = ars.getString("PERIOD_YN");
         String START_TIME = ars.getString("START_TIME");
         String END_TIME = ars.getString("END_TIME");
         // A missing PERIOD_YN means no window. "Y" needs both times as 14-character
         // yyyyMMddHHmmss strings; otherwise the window is dropped and the entry is logged at any
         // time. Any value other than "Y" also means no window, since insertReport tests only for
         // "Y".
         if (PERIOD_YN==null) PERIOD_YN="N";
         else if (PERIOD_YN.equals("Y") && 
                  (START_TIME==null || START_TIME.length()!=14 || END_TIME==null || END_TIME.length()!=14 )) {
                  PERIOD_YN="N";
                  System.out.println("COMMON :: WARNIG "+ACCESS_MENU_ACT_ID+" START_TIME,END_TIME Format Error");
         }
        configData.put("PKG_ID", PKG_ID);
        configData.put("ACCESS_PAR_MENU_ACT_ID", ACCESS_PAR_MENU_ACT_ID);
        configData.put("DISPLAY_NM", DISPLAY_NM);
        configData.put("PERIOD_YN", PERIOD_YN);
        configData.put("START_TIME", START_TIME);
        configData.put("END_TIME", END_TIME);
        
        
        // The type strings are case-sensitive, and a null ACCESS_TYPE throws and aborts the load.
        // Unknown types are skipped with a warning, and duplicate ids within one type keep the
        // last row read.
        String ACCESS_TYPE=ars.getString("ACCESS_TYPE");
        if (ACCESS_TYPE.equals("ACTION")){
          accessSoapMap.put(ACCESS_MENU_ACT_ID,configData);
        }
        else if (ACCESS_TYPE.equals("JWIZARD")){
          accessJwizardMap.put(ACCESS_MENU_ACT_ID,configData);
        }
        else if (ACCESS_TYPE.equals("JSP")){
          accessJSPMap.put(ACCESS_MENU_ACT_ID,configData);
        }
        else
           System.out.println("COMMON :: The ACCESS_TYPE MUST BE 'ACTION' & 'JWIZARD' & 'JSP' IN C_ACCESS_CONF ");
      }
      // The counts are printed in ACTION, JWIZARD, JSP order.
      System.out.println("COMMON :: ACCESS REPORT Configuration["+accessSoapMap.size()+","+ accessJwizardMap.size()+","+accessJSPMap.size()+"]");
      // The fields are replaced only after every row has been read, so an error partway through
      // leaves the previous configuration in place.
      this.accessJSPMap = accessJSPMap;
      this.accessSoapMap = accessSoapMap;
      this.accessJwizardMap = accessJwizardMap;
    } catch(Exception e) {
      e.printStackTrace();
    } finally {
      try{if (accessDAO != null) accessDAO.close();}catch(Exception  e) { }
    }
  }

  /**
   * Synchronized so that two reloads cannot interleave. Readers are not blocked and keep using the
   * old maps until the swap.
   */
  public synchronized void reload(){
    initializeCode();
  }

  /**
   * Answers from the in-memory maps only. An unknown type gives false, and any exception, such as
   * the maps still being null, also gives false.
   */
  public boolean isReport(String AccessType, String access_act_id ){
    boolean isCheck = false;
      try {
        if (AccessType.equals("ACTION")){
          isCheck = accessSoapMap.containsKey(access_act_id);
        }
        else if (AccessType.equals("JWIZARD")){
          isCheck = accessJwizardMap.containsKey(access_act_id);
        }
        else if (AccessType.equals("JSP")){
          isCheck = accessJSPMap.containsKey(access_act_id);
        }
      }catch(Exception e) {}
    return isCheck;
  }

  /**
   인 자 : String AccessType,String access_act_id ID 
           , userId 사용자 아이디
           , ip 아이피
           , req 서브릿 정보
           , inputHash Action 일경우 정보
   **/
  public void insertReport(String AccessType,
                           String access_act_id ,
                           BigDecimal userId,
                           String ip,
                           HttpServletRequest req ,
                           HashMap inputHash){
    // Convenience form used by the filters and action handlers. The menu ids come from the
    // PAR_BIZ_ID and BIZ_ID request parameters, which are null when absent. Auth type, group and
    // role are blank, and the interval is 0.
    insertReport( AccessType,
                  access_act_id ,
                  userId,
                  req.getParameter("PAR_BIZ_ID"),
                  req.getParameter("BIZ_ID")  ,
                  "" ,                      // 4.AUTH_TP_CD  종류코드(USER_CONF.AUTH_TP_CD)
                  "" ,                      // 5.GROUP_ID    아이디(GROUP_ROLE_MAP.GROUP_ID)
                  "" ,                      // 6.ROLE_ID     아이디(GROUP_ROLE_MAP.ROLE_ID) 
                  0 ,                       // 7.방문수집시간     
                  ip,
                  req , 
                  inputHash  );
  }

  
  /**
   인 자 : String AccessType,String access_act_id ID 
           , userId 사용자 아이디
           , par_biz_id 상위메뉴
           , biz_id 메뉴
           , auth_tp_cd 종류코드(USER_CONF.AUTH_TP_CD)
           , group_id 아이디(GROUP_ROLE_MAP.GROUP_ID)
           , role_id 아이디(GROUP_ROLE_MAP.ROLE_ID) 
           , interval_time 방문수집시간
           , ip 아이피 
           , req 서브릿 정보
           , inputHash Action 일경우 정보
   **/
  public void insertReport(String AccessType,
                           String access_act_id ,
                           BigDecimal userId,
                           String par_biz_id,
                           String biz_id,
                           String auth_tp_cd,
                           String group_id,
                           String role_id,
                           int interval_time,
                           String ip,
                           HttpServletRequest req ,
                           HashMap inputHash){
    // Every exception in this method is swallowed, including those from the log handler, so a
    // logging failure never reaches the request.
    try {

      HashMap configData = null ;
      // The entry is looked up again rather than relying on the earlier isReport call, so an entry
      // removed by a reload in between is simply not logged.
      if (AccessType.equals("ACTION")){
        configData = (HashMap)accessSoapMap.get(access_act_id);
      }
      else if (AccessType.equals("JWIZARD")){
        configData = (HashMap)accessJwizardMap.get(access_act_id);
      }
      else if (AccessType.equals("JSP")){
        configData = (HashMap)accessJSPMap.get(access_act_id);
      }
      else
         System.out.println("COMMON :: The ACCESS_TYPE MUST BE 'ACTION' & 'JWIZARD' & 'JSP' IN C_ACCESS_CONF ");
      // 로그 대상인지 판단한다...
      if (configData !=null) {
          boolean isAccessYN = true; //시간에 맞으면 참이된다.
          String currentTime = DateHelper.format(new Date(),"yyyyMMddHHmmss");
          String PERIOD_YN = (String)configData.get("PERIOD_YN");
          // The times are compared as numbers. The fields run from year to second, so numeric
          // order is time order. For a window from ...090000 to ...180000 on the same day, a
          // current ...120000 falls inside and is logged, while ...190000 is above END_TIME and is
          // skipped. Both ends are inclusive, and 14-digit values stay below 2^53, so the double
          // conversion is exact.
          if (PERIOD_YN.equals("Y")){
              String startTime = (String)configData.get("START_TIME");
              String endTime = (String)configData.get("END_TIME");
              //시간내에 있는지를 판단한다.....
              if (Double.parseDouble(currentTime)<Double.parseDouble(startTime) || Double.parseDouble(currentTime)>Double.parseDouble(endTime)) isAccessYN=false; 
          } 
          if (isAccessYN) {
              HashMap insertParam = new HashMap();
              insertParam.put("SESS_USER_ID",userId);
              insertParam.put("ACCESS_MENU_ACT_ID",access_act_id);
              insertParam.put("ACCESS_PAR_MENU_ACT_ID",(String)configData.get("ACCESS_PAR_MENU_ACT_ID"));
              insertParam.put("PKG_ID",(Integer)configData.get("PKG_ID"));
              insertParam.put("DISPLAY_NM",configData.get("DISPLAY_NM"));
              insertParam.put("PAR_BIZ_ID",par_biz_id);
              insertParam.put("BIZ_ID",biz_id);
              insertParam.put("AUTH_TP_CD",auth_tp_cd);
              insertParam.put("GROUP_ID",group_id);
              insertParam.put("ROLE_ID",role_id);
              insertParam.put("USER_IP",ip);
              insertParam.put("ACCESS_INTERVAL_TIME",new Integer(interval_time));
              // inputHash must not be null. The filters pass an empty map, which makes FILE_NM
              // null.
              insertParam.put("FILE_NM",inputHash.get("FILE_NM"));
              insertReport( insertParam, req );
          }  
      }
    }catch(Exception e) {}    
  }

  /**
   인 자 : HashMap param 로그 정보
           , req 서브릿 정보
   common.access.LogHandler 에 설정된 핸들러로 기록하고, 없으면 DBLogHandler 를 쓴다.
   **/
  public void insertReport(HashMap param, HttpServletRequest req ) throws Exception {
    ILogHandler logHandler=null;
    String className = null;
    try {
      // The handler class is resolved on every call from common.access.LogHandler in common.config
      // and created by reflection with its no-argument constructor. A missing property, an unknown
      // class, or a class that does not implement ILogHandler falls back to DBLogHandler.
      className = PropertyService.getInstance().getProperty("common.config", "common.access.LogHandler");
      logHandler = (ILogHandler)Class.forName(className).newInstance();
    }catch(Exception e) {
      logHandler = new DBLogHandler();
    }    
    // Exceptions from printLog propagate to the caller.
    logHandler.printLog( param, req);
  }

}
