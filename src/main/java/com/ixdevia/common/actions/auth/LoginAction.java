/*
 * Performs the regular id and password login through the configured ILogin and handles every
 * outcome around it. Before the login, a known account is checked for the inactivity period, and
 * an expired account is deactivated and rejected. After the login, the off-duty handler may store
 * the user's info in the session as organization login info, and it marks users currently off
 * duty. On failure, the row is read again to pick a localized message code and to count or lock
 * password failures. On success, the password-change period is checked and the access is logged.
 */
package com.ixdevia.common.actions.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.server.ClassFactory;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.IOffDutyHandler;
import com.ixdevia.common.server.user.SessionHelper;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jspeed.base.jdbc.BaseSQLException;
import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.jdbc.QueryHelper;
import jspeed.base.property.PropertyService;
import jspeed.base.util.DateHelper;
import jspeed.base.util.StringHelper;
import jspeed.websvc.ILogin;
import jspeed.websvc.WebServiceConfig;

/**
 * 로그인을 수행하는 액션.
 */
public class LoginAction extends CommonAction {
	public static final String GROUP_ROLE_MAP_KEY = "GROUP_ROLE_MAP";

    /**
     * 입력받은 아이디/패스워드를 이용해서 로그인을 수행한다.. 이때 ILogin 객체를 이용해서 본격적인 로그인을 수행한다. 
     */
	public HashMap execute(HashMap info) throws Exception {
        CuserDAO dao = null;
        CacheResultSet rs = null;
        try {
        	// The language is taken from the request's SESS_LANG_TYPE only when the inherited
        	// langType is still null, because at login the session does not yet have it.
        	langType = langType == null?(String)info.get("SESS_LANG_TYPE"):langType; //로그인시는 SessionLangType정보를 구할수 없으므로 정보에서 구함
			ICode msgCode = new CodeImpl();
			 // A missing, zero or negative common.loginFailCount falls back to 3. A non-numeric
			 // value makes parseInt throw a NumberFormatException, which fails the login.
			 String StrFailCount = PropertyService.getInstance().getProperty("common.config", "common.loginFailCount");

			 if (StrFailCount != null) {
				if (Integer.parseInt(StrFailCount) <=0) {
					StrFailCount = "3";
				} 
			} else {
				StrFailCount = "3";
			}            //로그인 실패횟수 참조
			int loginFailCount = Integer.parseInt(StrFailCount);
			
            ILogin auth = WebServiceConfig.getInstance().getLoginObj(getSession());
            
            info.put("USER_IP", getRemoteAddr());
            
            // 있는 유저인지 체크한다.
            dao = new CuserDAO();
            
            CacheResultSet rs1 = dao.findByLoginId(info);
            
            // An unknown id skips these checks and still reaches auth.login. It is rejected later
            // with code 9908 when the login fails.
            if (rs1.next()) {
            	String last_use_date = rs1.getString("LAST_USE_DATE");
				info.put("USER_ID", rs1.getObject("USER_ID"));
				// LAST_USE_DATE in the request is overwritten with the current time. notUsedCheck
				// reads the old value from the row, not from this map.
				info.put("LAST_USE_DATE",  DateHelper.format(new Date(), "yyyyMMddHHmmss"));
				if (!notUsedCheck(dao, rs1, info)) {
					String ErrorMessage = msgCode.getCCdNm("9930",langType);
					throw new Exception(ErrorMessage);    // 사용 자격없음.
				}
            }            
            // 유저 체크 끝.
            
            boolean result = auth.login( info );
            
			
			//대기처리 락인 사용자 체크
            IOffDutyHandler hdr = ClassFactory.getInstance().getOffDutyHandler();
            //--상담사 대기처리가 있는 경우 체크
            if(hdr.getType() == 1){
             	//--대리 로그인이 아닌 경우 업무 대기인 담당자의 상담사 정보 체크.
	         	new SessionHelper(getSession());
	         	
	         	String aGentLoginYn = (String)info.get("AGENT_LOGIN_YN");
             	// Agent logins, marked with AGENT_LOGIN_YN Y, skip this step. For others, a
             	// non-empty off-duty list stores the whole request map in the session under
             	// ORG_LOGIN_INFO.
             	if(!"Y".equals(aGentLoginYn)){
             		List offDutyList = hdr.getOffDutyByAgentId(dao.getDBAssistant(), info );
                 	info.put("OFF_DUTY_LIST_BY_AGENT", offDutyList );
                 	if(offDutyList != null && offDutyList.size() > 0 ) {
            			getSession().setAttribute(SessionHelper.ORG_LOGIN_INFO , info);
            		}
             	}
            }
            

            // This cast expects USER_ID to hold a BigDecimal, as set from the user row above.
            if(hdr.isOffDutyIng((BigDecimal)info.get("USER_ID"))){
            	info.put("OFF_DUTY_YN", "Y");
            }
            
            HashMap outputHash = new HashMap();
            
            if ( !result ) {
            	
            	//Login Failed처리
            	rs = dao.findByLoginId(info);
            	if(rs.next()){
            		String user_pwd = rs.getString("USER_PWD");
    				String active_yn =rs.getString("ACTIVE_YN");
    				String del_yn =rs.getString("DEL_YN");
    				
    				
    				info.put("USER_ID", rs.getObject("USER_ID"));
    				info.put("LAST_USE_DATE", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
    				
					// 아이디 비밀번호 에러 체크
					String error_code ="9909";

					if (del_yn.equals("Y")) {
						error_code = "9909";
					} else if (active_yn.equals("N")) {						
						// With the default limit of 3, an inactive account with PWD_FAIL_COUNT 4
						// gets 9905, since 4-1 >= 3. A count of 3 gets 9906.
						if ((rs.getInt("PWD_FAIL_COUNT")-1) >= loginFailCount) {
							error_code = "9905";
						} else {
							error_code = "9906";
						}
					} else if (!user_pwd.equals((String) info.get("USER_PWD"))) {						
						// With a limit of 3, a count of 2 records one more failure with code 9907.
						// A count of 3 or more deactivates the account with code 9905.
						if (rs.getInt("PWD_FAIL_COUNT") < loginFailCount) {
							//로그인실패 
							error_code = "9907";
							dao.loginFail(info);
						} else {	
							//비번을틀려서 N.
							error_code = "9905";
							HashMap uParam = new HashMap();
					    	uParam.put("USER_ID", rs.getBigDecimal("USER_ID"));
					    	uParam.put("ACTIVE_YN", "N");
					    	dao.updateActiveYn(uParam);
						}
					} 					
					String ErrorMessage= msgCode.getCCdNm(error_code,langType);
					// Only these two messages carry a {COUNT} placeholder, which is filled with
					// the normalized limit string, for example 3.
					if( error_code.equals("9905")||error_code.equals("9907")){
						ErrorMessage =  StringHelper.replaceStr(ErrorMessage,"{COUNT}", StrFailCount);
					}					
					rs.initRow();
            		throw new Exception(ErrorMessage);
            	}else{
            	    // 입력 아이디가 없는 경우
            	    throw new Exception(msgCode.getCCdNm("9908",langType ));
            	}
            } else {
            	//--Login Sucess처리
				checkChangePassword(rs1,info);
				rs1.close(); 
            	//--로그 남기기.
            	doLogging(dao, info);
            }           
            
            genOutputHash(outputHash ,new HashMap[]{info}, "USER-INFO");
            return outputHash;
        } catch(Exception e) {
           e.printStackTrace();
            throw e;
        } finally {
        	if(dao != null)
        		dao.close();
        }
	}

    /**
     * 로그 남기기.
     * 
     * @param dao
     * @param info
     * @throws Exception
     */
    private void doLogging(CuserDAO dao, HashMap info) throws Exception {
        // The DAO's own QueryHelper is used and is not closed here, because the DAO is closed in
        // execute's finally block.
        QueryHelper query = dao.getQueryHelper();
        try {
            String q = "INSERT INTO C_ACCESS_LOG(USER_ID, ACTION_NAME, ACCESS_DATE, ACCESS_TIME) " + 
            		   " VALUES(?, ?, ?, ?)";
            String date = DateHelper.format(new Date(), "yyyyMMdd");
            String time = DateHelper.format(new Date(), "HHmmss");
            query.executeUpdate(q, new Object[]{info.get("USER_ID"),"LOGIN",date,time});
            // The logged date and time are copied back into the request map and so appear in the
            // USER-INFO output.
            info.put("ACCESS_DATE", date);
            info.put("ACCESS_TIME", time);
        } catch(BaseSQLException e) { 
            e.printStackTrace();
        } 
        
    }

    /**
	 * 미사용 기간이 지난 계정은 비활성으로 처리하고 false를 반환한다.
	 */
	public boolean notUsedCheck(CuserDAO dao, CacheResultSet rs, HashMap param) throws Exception {
		
		//사용자계정 만료기간 조회
		String term = PropertyService.getInstance().getProperty("common.config", "common.not.use.term");
		
		// An empty or missing common.not.use.term, or a value below 1, turns the inactivity check
		// off, and the method returns true.
		if(term != null && !term.equals("")) {
		
			int dayTerm = Integer.parseInt(term);
			
			if(dayTerm < 1) return true;
			
			//사용자 계정 만료일 계산하기 
			Calendar lastDay = Calendar.getInstance();
			Date lastUsedDate = DateHelper.toUtilDate(rs.getString("LAST_USE_DATE"),"yyyyMMddHHmmss");
			lastDay.setTime(lastUsedDate);
			// The limit is the last-use time plus the term in days. For example, with a term of
			// 90, any login more than 90 days after the last use is refused.
			lastDay.add(Calendar.DAY_OF_MONTH, dayTerm);
			
			//미사용 기간을 넘었는 경우 비활성으로 처리하도록 한다.
			long currentTime = System.currentTimeMillis();
			
			if(currentTime > lastDay.getTimeInMillis()) {
				try {
					// The deactivation and the success log are written in one transaction. If
					// either fails, both are rolled back and the exception propagates.
					dao.begin();
					
					//자동 비활성으로 처리한다.
					HashMap uParam = new HashMap();
			    	uParam.put("USER_ID", rs.getBigDecimal("USER_ID"));
			    	uParam.put("ACTIVE_YN", "N");
			    	
			    	dao.updateActiveYn(uParam);
			    	//log를  남긴다.
			    	dao.loginSucess(param);
			    	
			    	dao.commit();
				} catch(Exception e) {
					e.printStackTrace();
					dao.rollback();
					throw e;
				}
				
				return false;
			} else {
				return true;
			}
		} else {
			return true; 
		}
		
	}

    /**
	 * 비밀번호 변경 주기를 확인해서 초기 비밀번호 또는 만료 상태를 세션에 표시한다.
	 */
	public void checkChangePassword(CacheResultSet rs, HashMap param) throws Exception {
		
		//비밀번호 변경 주기 조회
		String term = PropertyService.getInstance().getProperty("common.config", "common.change.password.term");
		
		if(term != null && !term.equals("")) {
		
			int dayTerm = Integer.parseInt(term);
			
			// A term below 1 or an empty term disables both password markers.
			if(dayTerm < 1) return;
			
			String modifyStr = rs.getString("UPD_DT");
			
			// A row with no UPD_DT is treated as still having its initial password.
			if(modifyStr  == null || modifyStr.equals("")) {
				
				SessionHelper helper = new SessionHelper(getSession());
		    	helper.setInitPassword();		    	
			} else {
				//비밀번호 만료일 계산하기 
				Calendar modifyDay = Calendar.getInstance();
				Date modifyDate = DateHelper.toUtilDate(modifyStr,"yyyyMMddHHmmss");
				modifyDay.setTime(modifyDate);
				modifyDay.add(Calendar.DAY_OF_MONTH, dayTerm);
				
				//변경 주기를 넘은 경우 비밀번호 만료로 표시한다.
				Calendar today = Calendar.getInstance();
				
				// The password counts as expired once the current time passes UPD_DT plus the term
				// in days.
				if(today.getTimeInMillis() > modifyDay.getTimeInMillis()) {
					SessionHelper helper = new SessionHelper(getSession());
			    	helper.setExpriedPassword();
				}
			}
		} 		
	}
}
