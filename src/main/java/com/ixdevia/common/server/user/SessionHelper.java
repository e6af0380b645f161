package com.ixdevia.common.server.user;

import com.ixdevia.common.server.ClassFactory;
import com.ixdevia.common.server.CommonAdminInfoMgr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpSession;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.property.PropertyService;
import jspeed.base.util.StringHelper;
import jspeed.websvc.ILogin;
import jspeed.websvc.WebServiceConfig;

/**
 * <p> Title: SessionHelper.java </p>
 * <p> Description: HttpSession을 통해 필요한 정보를 추출할 수 있는 클래스</p>
 */
public class SessionHelper {
  /**
   * ORG_LOGIN_INFO 키
   */
  public static String ORG_LOGIN_INFO = "ORG_LOGIN_INFO";

  /**
   * The wrapped session. Every getter reads it live.
   */
  HttpSession session;
  /**
   * Default constructor
   * @param session HttpSession    사용자 세션 객치
   */
  public SessionHelper(HttpSession session) {
    this.session = session;
  }
  /**
   * 사용자 세션 객체를 초기화한다.(로그아웃)
   */
  public void logout() {
      session.invalidate();
  }
  
  /**
  * 언어타입을 구한다.
  * @return String
  */
 public String getLangType() {
     return (String)getUserInfo("SESS_LANG_TYPE");
 }  
  
  
  /**
   * 사용자 아이디를 구한다. 로그인 정보가 없으면 null.
   * @return BigDecimal
   */
  public BigDecimal getUserId() {
	System.out.println("SessionHelper.getUserId()=["+session.getAttribute("LoginUserId")+"]");
    // Returns null when nobody is logged in. Any stored value whose string form is numeric works,
    // e.g. Integer 42 becomes BigDecimal 42. Other values throw NumberFormatException.
    if (session.getAttribute("LoginUserId") == null) return null;
    return new BigDecimal(""+session.getAttribute("LoginUserId"));
  }


  /**
   * LoginUserInfo 객체를 구한다.
   * @param key String 키
   * @return Object
   */
  public Object getUserInfo(String key) {
    // Throws NullPointerException when LoginUserInfo is absent. Every getter built on this method
    // shares that requirement.
    return ((HashMap) session.getAttribute("LoginUserInfo")).get(key);
  }
  
  /**
   * Read back by getExpriedPassword(). LoginUserInfo must already be in the session.
   */
  public void setExpriedPassword() {
      ((HashMap) session.getAttribute("LoginUserInfo")).put("_EXPIRED_PASS", "Y");
  }

  public void setInitPassword() {
      ((HashMap) session.getAttribute("LoginUserInfo")).put("_INIT_PASS_CHG", "Y");
  }
  

  /**
   * 사용자 정보를 세션에 저장한다.
   * @param id Object 사용자 아이디
   * @param info HashMap LoginInfo
   * @throws Exception
   */
  protected void login(Object id, HashMap info) throws Exception {
      ILogin auth = WebServiceConfig.getInstance().getLoginObj(session);
      auth.setLogin(id, info);
  }

  /**
   * 세션에 보관된 조직 정보를 구한다.
   * @return HashMap
   */
  public HashMap getOrgInfo() {
    return (HashMap) session.getAttribute(ORG_LOGIN_INFO);
  }

  /**
   * 세션에 보관된 대리업무 정보 List(사용자를 기준으로 한 리스트) 를 구한다.
   * @return List
   */
  public List getOffDutyInfo() {
    // Null when there is no org info, and also when the list key is absent.
    if (getOrgInfo() != null) return (List) getOrgInfo().get("OFF_DUTY_LIST_BY_AGENT");
    else return null;
  }

  /**
   * 특정 사용자에 대한 대리업무 중인지를 판단한다.
   * @param id Object   대리업무를 확인할 사용자 아이디
   * @return boolean            대리업무방법구분
   * @throws Exception
   */
  public boolean checkOffDutyAgent(Object id) throws Exception {
    // A different id asks the off-duty handler whether the original login user is acting as agent
    // for that id. A matching id, or no org info, gives true. BigDecimal equals is
    // scale-sensitive, so 1 and 1.0 count as different.
    if (getOrgInfo() != null && !getOrgInfo().get("USER_ID").equals(id) ) {
      return ClassFactory.getInstance().getOffDutyHandler().isOffDuty( (BigDecimal)id, (BigDecimal) getOrgInfo().get("USER_ID"));
    }
    else return true;
  }

  /**
   * 해당 사용자에 대한 대리업무 중인지를 판단한다.
   * @return boolean              대리업무방법구분
   * @throws Exception
   */
  public boolean checkOffDutyAgent() throws Exception {
    // Uses the session's own user id, which is null when nobody is logged in.
    return checkOffDutyAgent(getUserId());
  }


  /**
   * 사용자 이름을 구한다.
   * @return String
   */
  public String getUserName() {
    return (String) getUserInfo("USER_NM");
  }

  /**
   * 사용자 로그인 아이디를 구한다.
   * @return String
   */
  public String getLoginId() {
    return (String) getUserInfo("LOGIN_ID");
  }

  /**
   * 사용자 휴대전화 번호를 구한다.
   * @return String
   */
  public String getCellPhone() {
    return (String) getUserInfo("CELL_PHONE");
  }



  /**
   * 사용자 이메일을 구한다.
   * @return String
   */
  public String getEmail() {
    return (String) getUserInfo("EMAIL");
  }  


  /**
   * 부서아이디
   * @return BigDecimal
   */
  public BigDecimal getDeptId() {
    return (BigDecimal) getUserInfo("DEP_ID");
  }


  /**
   * 부서 명을 구한다.
   * @return String
   */
  public String getDeptName() {
    return (String) getUserInfo("DEP_TITLE");
  }


  /**
   * 부재 여부를 구한다.
   * @return boolean
   */
  public boolean isOffDuty() {
    // Only an exact "Y" counts. Null or any other value gives false.
    return "Y".equals(getUserInfo("OFF_DUTY_YN"));
  }


  /**
   * 관리자인지 여부를 구한다.
   * @return boolean
   */
  public boolean isAdmin() {
    return "Y".equals(getUserInfo("ADMIN_YN"));
  }


  /**
   * User의 ClientType 을 구한다.
   * @return String
   */
  public String getClientType() {
    return (String) getUserInfo("CLIENT_TYPE");
  }
  
  /**
   * 비밀번호 만료인지 여부를 구한다.
   * @return boolean
   */
  public boolean getExpriedPassword() {
      try {
          // The catch also covers a missing LoginUserInfo and gives false.
          return "Y".equals(getUserInfo("_EXPIRED_PASS"));
      }catch(Exception e) { 
          return false;
      }
  }
  
  /**
   * 비밀번호 초기화 인지 여부를 구한다.
   * @return boolean
   */
  public boolean getInitPassword() {
      try {
        return "Y".equals(getUserInfo("_INIT_PASS_CHG"));
      }catch(Exception e) {
          return false;
      }
  }

  /**
   * 그룹권한아이디
   * @return BigDecimal[]
   */
  public BigDecimal []  getGroupIds() throws Exception {
    // GROUP_ROLE_MAP must be present. The HashSet drops duplicates, so the array order is not
    // defined.
    ArrayList rs  = (ArrayList)getUserInfo("GROUP_ROLE_MAP");
    HashSet result = new HashSet();
    for (int i = 0; i < rs.size(); i++)  {
      HashMap temp = (HashMap)rs.get(i);
      result.add( (BigDecimal)temp.get("GROUP_ID") );
    }
    BigDecimal[] arr = new BigDecimal[result.size()];
    result.toArray(arr);
    return arr;
  }

  /**
   * 롤권한아이디
   * @return BigDecimal[]
   */
  public BigDecimal [] getRoleIds() throws Exception {
    // Same as getGroupIds but for ROLE_ID.
    ArrayList rs  = (ArrayList)getUserInfo("GROUP_ROLE_MAP");
    HashSet result = new HashSet(); 

    for (int i = 0; i < rs.size(); i++)  {
      HashMap temp = (HashMap)rs.get(i);
      result.add( (BigDecimal)temp.get("ROLE_ID") );
    }

    BigDecimal[] arr = new BigDecimal[result.size()];
    result.toArray(arr);
    return arr;
  }

  /**
   * 롤, 그룹권한아이디
   * @return ArrayList
   */
  public ArrayList getGroupRoleIds() throws Exception {
    return (ArrayList)getUserInfo("GROUP_ROLE_MAP");
  }
  
  /**
   * group_id 체크.
   * @return boolean
   * @param group_id
   */
  public boolean isGroupAuth(Integer group_id)throws Exception {
    // Computed before the super-user test, so a missing GROUP_ROLE_MAP throws even for a super
    // user.
    BigDecimal [] sessGroupIds = getGroupIds();
    boolean AuthYn = true;
     
    if (!isSuperUser()){
       AuthYn = false; // 속한 그룹 중 하나라도 같으면 통과한다.
       for (int k = 0 ; k<sessGroupIds.length ; k++) {
          // Compared by intValue, so a fractional id like 3.7 matches 3.
          int sessGroupId = sessGroupIds[k].intValue();
          if (sessGroupId == group_id.intValue()){
            AuthYn = true;
          }
       }
       return AuthYn ;
    }
    return  AuthYn; //관리자권한은  다통과한다.  

  }

  /**
   * 메뉴권한 체크.
   * @return boolean
   * @param userID
   * @param menu_act_id
   */
  public boolean hasMenuAuth(BigDecimal userID,String menu_act_id)throws Exception {
	// The super-user test goes by login id, not by role ids.
	if (isSuperUser()) return true; //관리자권한은  다통과한다.
	HashMap param = new HashMap();
	param.put("USER_ID", userID);
	// The user's whole menu authority list is read on every call. A null menu_act_id never
	// matches.
	CacheResultSet rst = new CommonAdminInfoMgr().getCMenuAuthListForUser(param);
	while (rst.next()) {
	  if (rst.getString("MENU_ACT_ID").equals(menu_act_id)) return true;
	}
	return false;
  }

  
  /**
   * 그룹권한 체크.
   * @return boolean
   * @param groupIds
   */
  public boolean isGroupAuthForActionRequest(Object groupIds)throws Exception {
	return true;
  }
  
  /**
   * group_id 체크.
   *  @return boolean
   * @param cRst
   */
  public boolean isGroupAuthForCacheResultSet(CacheResultSet cRst)throws Exception  {
    BigDecimal [] sessGroupIds = getGroupIds();
    boolean AuthYn = true;
    if (!isSuperUser()){
      // A null or empty result denies a non-super user.
      if (cRst!=null && cRst.getRowCount()!=0 ){
          AuthYn = false; // 하나라도 같은 그룹이 있으면 통과한다.
          while( cRst.next() ){
            int igroupId = cRst.getInt("GROUP_ID");
            for (int k = 0 ; k<sessGroupIds.length ; k++) {
              if (igroupId == sessGroupIds[k].intValue()){ 
                AuthYn = true;
              }
            }
          }
          // Rewinds the cursor so the caller can read the rows again. Only this path moves the
          // cursor.
          cRst.initRow();
          return  AuthYn;
      }
      AuthYn = false; // row가 없는경우 false
    }
    return  AuthYn;  //관리자면 그냥 true 처리
  }

  
  /**
   * Super User 체크.
   *  @return boolean
   */
  
  public boolean isSuperUser() throws Exception {
      String adminRole = PropertyService.getInstance().getProperty("common.config", "common.adminRoleId");
      // The property is a comma-separated list of login ids. For example, "admin,ops" makes both
      // of those logins super users.
      String[] adminRoleList = StringHelper.split(adminRole, ',');
      boolean isSuper = false;
      for (int i = 0; i < adminRoleList.length; i++) {
        // This checks every entry against LOGIN_ID, so the result is true if any entry matches.
        if (adminRoleList[i].equals(getLoginId())) {
            isSuper = true;
        }
      }
      return isSuper;
  }
}
