/*
 * Authenticates a login request against the user row found by login id and writes the outcome back
 * into the caller's param map. getLoginInfo checks the password (or the DUMMY SSO type), the
 * validity dates and the active and delete flags. On success it sets ADMIN_YN and CHANGE_PWD,
 * invalidates earlier sessions of the user, records the login and attaches the group/role list. On
 * failure it picks a message code, may record a failed attempt or deactivate the account, and
 * throws an Exception carrying the localized message.
 */
package com.ixdevia.common.server.user.impl;

import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.dao.CusergrouproleDAO;
import com.ixdevia.common.server.CommonAdminInfoMgr;
import com.ixdevia.common.server.auth.SessionTableHandler;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.property.PropertyService;
import jspeed.base.util.DateHelper;
import jspeed.base.util.StringHelper;
import jspeed.websvc.LoginTableHandler;
import jspeed.websvc.impl.LoginImpl;

/**
 * 로그인 처리 Class
 * 
 */
public class CommonLogin extends LoginImpl {

	/**로그인 사용자의 그룹/역할 목록을 param에 저장할 때 쓰는 Key*/
	public final static String GROUP_ROLE_MAP_KEY = "GROUP_ROLE_MAP";

	/**
	 * 생성자
	 */
	public CommonLogin() throws Exception {
		super();
	}

	/**
	 * 생성자
	 * 
	 * @param session HttpSession
	 */
	public CommonLogin(javax.servlet.http.HttpSession session)
			throws Exception {
		super(session);
	}

	/**
	 * 로그인 사용자 정보 조회
	 * 
	 * @param dao CuserDAO
	 * @param param HashMap
	 * @return CacheResultSet
	 */
	protected CacheResultSet getCUserInfo(CuserDAO dao, HashMap param) throws Exception {
		// Lookup hook called by getLoginInfo; a subclass can override it to find the user row
		// another way.
		return dao.findByLoginId(param);
	}

	/**
	 * 로그인 처리
	 * 
	 * @param param HashMap
	 * @return CacheResultSet
	 */
	protected CacheResultSet getLoginInfo(HashMap param) throws Exception {
		CuserDAO dao = new CuserDAO();
		try {
			CacheResultSet rs = getCUserInfo(dao, param);
			ICode msgCode = new CodeImpl();
			// Every message code below is resolved in this language, which defaults to "ko-KR".
			String langType = (String) param.get("SESS_LANG_TYPE");
			if (langType == null) {
				langType = "ko-KR";
			}
			// A missing or non-positive setting falls back to 3; a non-numeric value makes
			// parseInt throw, which reaches the catch below.
			String StrFailCount = PropertyService.getInstance().getProperty( "common.config", "common.loginFailCount");
			if (StrFailCount == null || Integer.parseInt(StrFailCount) <= 0) {
				StrFailCount = "3";
			}
			int loginFailCount = Integer.parseInt(StrFailCount);
			// An SSO_TYPE of "DUMMY" skips the password comparison in the success test.
			String ssoType = (String)param.get("SSO_TYPE");
			if(ssoType == null) {
				ssoType = "";
			}

			// A null CLIENT_TYPE goes down the same admin-menu branch as "ADMIN" further on.
			String ClientType = (String) param.get("CLIENT_TYPE");
			if(ClientType == null) {
				System.out.println("WARNING!! CLIENT_TYPE IS NULL => DEFAULT ADMIN");
			}

			// Preset so ADMIN_YN is in param on every path, including the failure paths.
			param.put("ADMIN_YN", "N");

			if (rs.next()) {
	
				String user_pwd = rs.getString("USER_PWD");
				String active_yn = rs.getString("ACTIVE_YN");
				String del_yn = rs.getString("DEL_YN");
				// Put before the menu-authority query and the DAO update calls, which receive this
				// same param.
				param.put("USER_ID", rs.getObject("USER_ID")); // for check role
				param.put("LAST_USE_DATE", DateHelper.format(new java.util.Date(), "yyyyMMddHHmmss"));
				boolean bchkValidDate = true;
				// The validity window is checked only when the row has a VALID_START_DT column;
				// otherwise it counts as valid.
				if(rs.findColumn("VALID_START_DT") > 0) {
					bchkValidDate  = chkValidDate(rs.getString("VALID_START_DT"), rs.getString("VALID_END_DT"));
				}
				if (!user_pwd.equals((String) param.get("USER_PWD"))) {
					System.out.println("password not equal");
				}
				if (!active_yn.equals("Y")) {
					System.out.println("active_yn not equal=Y."+active_yn);
				}
				if (!del_yn.equals("N")) {
					System.out.println("del_yn not equal=N."+del_yn);
				}
				
				// All four must pass: password (or DUMMY), date window, ACTIVE_YN "Y" and DEL_YN
				// "N".
				if ((ssoType.equals("DUMMY") || user_pwd.equals((String) param.get("USER_PWD")))
						&& bchkValidDate && active_yn.equals("Y") && del_yn.equals("N")) {
					System.out.println("chk success");
					//설정된 관리자 목록에 LOGIN_ID가 있으면 슈퍼유저로 처리한다.
					String adminRole = PropertyService.getInstance().getProperty("common.config", "common.adminRoleId");	
					// A login id that matches any comma-separated entry is a super user and skips
					// the menu, idle and password-age checks.
					String[] adminRoleList = StringHelper.split(adminRole, ',');
					String login_id = rs.getString("LOGIN_ID");
					boolean isSuperUser = false;
					for (int i = 0; i < adminRoleList.length; i++) {
						if (adminRoleList[i].equals(login_id)) {
							isSuperUser = true;
							break;
						}
					}
					if (isSuperUser) {
						param.put("ADMIN_YN", "Y");
						param.put("CHANGE_PWD", "N");
					} else {
						// Known client types CM, CF, MM and DQ leave ADMIN_YN at "N"; any other
						// non-admin type is only logged.
						if(ClientType != null && !ClientType.equals("ADMIN")) {
							if(ClientType.equals("CM") || ClientType.equals("CF") || ClientType.equals("MM") || ClientType.equals("DQ")) {
								// DO nothing					
							} else {
								System.out.println("!! Unknown Client Type ["+ClientType+"]");			
							}
						} else {
							CommonAdminInfoMgr mgr = new CommonAdminInfoMgr();
							CacheResultSet rst = mgr.getCMenuAuthListForUser(param);
							// One menu-authority row for the user is enough to mark the login as
							// admin.
							if (rst.next()) {
								param.put("ADMIN_YN", "Y");
							}
						}

						if (!notUsedCheck(dao, rs, param)) {
							String ErrorMessage = msgCode.getCCdNm("9930", langType); // 로그인 불가!! 장기미접속자
							throw new Exception(ErrorMessage);
						}
						checkChangePassword(rs, param);
					}
				} else {
					// Failure causes are tested in this order: deleted, inactive, wrong password,
					// outside the date window.
					String error_code = null;
					if (del_yn.equals("Y")) {
						error_code = "9909"; // 로그인 불가
					} else if (active_yn.equals("N")) {
						// With a limit of 3, a count of 4 gives 4-1 >= 3 and the lock message; a
						// count of 3 gives the suspended message.
						if (rs.getInt("PWD_FAIL_COUNT") - 1 >= loginFailCount) {
							error_code = "9905"; // {COUNT}회 로그인 실패로 계정이 LOCK되었습니다.
						} else {
							error_code = "9906"; //사용 중단된 계정입니다.
						}									
					} else if (!user_pwd.equals((String) param.get("USER_PWD"))) {
						// With a limit of 3, counts 0 to 2 record one more failure; a count of 3
						// deactivates the account instead.
						if (rs.getInt("PWD_FAIL_COUNT") < loginFailCount) {
							error_code = "9907"; // {COUNT}회 이상 로그인 실패하면 계정이 LOCK됩니다.
							dao.loginFail(param);
						} else {
							error_code = "9905"; // {COUNT}회 로그인 실패로 계정이 LOCK되었습니다.
							HashMap uParam = new HashMap();
							uParam.put("USER_ID", rs.getBigDecimal("USER_ID"));
							uParam.put("ACTIVE_YN", "N");
							dao.updateActiveYn(uParam);
						}
					} else if(!bchkValidDate) {
						error_code = "9933"; // 유효하지 않은 유저입니다.
					}

					String ErrorMessage = msgCode.getCCdNm(error_code, langType);
					// {COUNT} is filled with the limit actually used, after the fallback to 3.
					if (error_code.equals("9905") || error_code.equals("9907")) {
						ErrorMessage = StringHelper.replaceStr(ErrorMessage, "{COUNT}", StrFailCount);
					}
					throw new Exception(ErrorMessage);
				}
				// Earlier sessions are dropped before this login is recorded as a success.
				chkDoubleLogin(rs.getBigDecimal("USER_ID"));
				dao.loginSucess(param);
				// Built on dao's DBAssistant instead of opening its own.
				CusergrouproleDAO mapDao = new CusergrouproleDAO(dao
						.getDBAssistant());
				CacheResultSet grpSet = mapDao.findByUserId(rs
						.getBigDecimal("USER_ID"));
				ArrayList grpList = new ArrayList();
				while (grpSet.next()) {
					grpList.add(grpSet.getMap());
				}
				// Holds one row map per group/role entry; it is an empty list when the user has
				// none.
				param.put(CommonLogin.GROUP_ROLE_MAP_KEY, grpList);
				rs.initRow(); 
			} else {
				// No row for the login id.
				throw new Exception(msgCode.getCCdNm("9908", langType)); //아이디 없음
			}

			return rs;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			dao.close();
		}
	}

	/**
	 * 중복 로그인 체크
	 * 
	 * @param userId Object
	 */
	private void chkDoubleLogin(Object userId) {
		// Active whenever the property is set to anything but "N"; session ids with no live
		// session are skipped.
		String pdl = PropertyService.getInstance().getProperty("common.config", "common.prevent_double_login");
		if (pdl != null && !"N".equals(pdl)) {
			// 저장되어 있던 이전 session id를 찾아서 무효화한다.
			ArrayList result = LoginTableHandler.getInstance().removeByUserId(userId);
			if (result.size() > 0) {
				for (int i = 0; i < result.size(); i++) {
					String sessionId = (String)result.get(i);
					HttpSession session = SessionTableHandler.getInstance().get(sessionId);
					if (session != null) {
						session.invalidate();
					}
				}
			}
		}
	}
	
	private boolean chkValidDate(String validStartDate, String validEndDate) {
		
		// Dates are compared as yyyyMMdd strings, which order like dates; both bounds are
		// inclusive and a blank bound is open.
		String  today = DateHelper.currentTime("yyyyMMdd");

		if (((validStartDate == null || "".equals(validStartDate.trim()))
				|| validStartDate.compareTo(today) <= 0) &&
				((validEndDate == null || "".equals(validEndDate.trim()))
						|| validEndDate.compareTo(today) >= 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false after deactivating the account when the stored LAST_USE_DATE plus the
	 * configured number of days is already past. For example, with a term of 90, a last use 100
	 * days ago fails. A blank or non-positive term disables the check. The rs value is used
	 * because param's LAST_USE_DATE was already set to now.
	 */
	private boolean notUsedCheck(CuserDAO dao, CacheResultSet rs, HashMap param) throws Exception {
		String term = PropertyService.getInstance().getProperty( "common.config", "common.not.use.term");
		if (term == null || term.equals("")) {
			return true;
		}
		
		int dayTerm = Integer.parseInt(term);
		if (dayTerm < 1) {
			return true;
		}
		Calendar lastDay = Calendar.getInstance();
		Date lastUsedDate = DateHelper.toUtilDate(rs.getString("LAST_USE_DATE"), "yyyyMMddHHmmss");
		lastDay.setTime(lastUsedDate);
		lastDay.add(Calendar.DATE, dayTerm);
		Calendar today = Calendar.getInstance();

		if (today.getTimeInMillis() <= lastDay.getTimeInMillis()) {
			return true;
		}
		// deactivate this account, 비활성화
		try {
			// The deactivation and the loginSucess call share one transaction; any failure rolls
			// both back and rethrows.
			dao.begin();
			HashMap uParam = new HashMap();
			uParam.put("USER_ID", rs.getBigDecimal("USER_ID"));
			uParam.put("ACTIVE_YN", "N");
			dao.updateActiveYn(uParam);
			dao.loginSucess(param);
			dao.commit();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			dao.rollback();
			throw e;
		}
	}

	/**
	 * Sets CHANGE_PWD to "Y" when UPD_DT is blank or older than the configured number of days, so
	 * a term of 30 with an update 31 days ago gives "Y"; an unset or non-positive term gives "N".
	 */
	private void checkChangePassword(CacheResultSet rs, HashMap param) throws Exception {
		String term = PropertyService.getInstance().getProperty("common.config", "common.change.password.term");
		if (term == null || term.equals("")) {
			param.put("CHANGE_PWD", "N");
			return;
		}

		int dayTerm = Integer.parseInt(term);
		if (dayTerm < 1) {
			param.put("CHANGE_PWD", "N");
			return;
		}

		String modifyStr = rs.getString("UPD_DT");
		if(modifyStr == null || modifyStr.equals("")) {
			param.put("CHANGE_PWD", "Y");
			return;
		}

		Calendar modifyDay = Calendar.getInstance();
		Date modifyDate = DateHelper.toUtilDate(modifyStr, "yyyyMMddHHmmss");
		modifyDay.setTime(modifyDate);
		modifyDay.add(Calendar.DATE, dayTerm);
		Calendar today = Calendar.getInstance();

		if (today.getTimeInMillis() <= modifyDay.getTimeInMillis()) {
			param.put("CHANGE_PWD", "N");
		} else {
			param.put("CHANGE_PWD", "Y");
		}
	}
}
