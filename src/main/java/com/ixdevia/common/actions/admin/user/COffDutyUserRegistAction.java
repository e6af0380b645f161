/*
 * Registers absence settings for one user, USER_ID, with one or more agents, and marks that user
 * as off duty, all in one transaction. When AGENT_USER_ID is an array that passes the helper's
 * count check, one absence row is inserted per agent entry, built from the parallel field arrays.
 * The user's OFF_DUTY_YN is then set to Y whether or not any row was inserted. The user DAO shares
 * the absence DAO's DB assistant, and only the absence DAO is begun, committed or rolled back.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CoffdutyuserDAO;
import com.ixdevia.common.dao.CuserDAO;

import java.util.HashMap;

/** 부재자 설정테이블 등록 Action  -> 사용자 부재자 설정테이블 등록
 * 
 * required 
 *	CoffdutyuserDAO.java
 *  CuserDAO.java
 *	
 * 사용자 부재자 설정 등록 정보( 1:M 설정 가능하다)
 * @param USER_ID 사용자ID
 * @param AGENT_USER_ID 대리인 사용자ID
 * @param OFF_DUTY_YN 부재여부
 * @param OFF_DUTY_REASON 부재사유
 * @param OFF_DUTY_START_DT 부재시작일자
 * @param OFF_DUTY_EXPECT_DT 부재종료예정일자
 * @param OFF_DUTY_DUE_DT 부재종료일자
 * @return 
 * RESULT 마지막 처리 결과 (처리된 레코드 건수)
 */
public class COffDutyUserRegistAction extends CommonAction {	
	
	public HashMap execute(HashMap in) throws Exception {		
		CoffdutyuserDAO       coffdutyuserDAO =  null;
		CuserDAO	          cuserDAO		  =  null;
		HashMap param 					      = null;
		HashMap param2			              = null;
		HashMap 			outputHash 		= new HashMap();

		try{	
			coffdutyuserDAO = new CoffdutyuserDAO();			
			coffdutyuserDAO.begin();
			
			Integer USER_ID  			= (Integer)in.get("USER_ID");
			Object AGENT_USER_ID  			= in.get("AGENT_USER_ID");
			Object OFF_DUTY_YN  			= in.get("OFF_DUTY_YN");
			Object OFF_DUTY_REASON  		= in.get("OFF_DUTY_REASON");
			Object OFF_DUTY_START_DT  		= in.get("OFF_DUTY_START_DT");
			Object OFF_DUTY_EXPECT_DT  		= in.get("OFF_DUTY_EXPECT_DT");
			Object OFF_DUTY_DUE_DT  		= in.get("OFF_DUTY_DUE_DT");
			ArrayHelper ah  			= new ArrayHelper();
			
			// When AGENT_USER_ID is a single value or fails the count check, no absence row is
			// written, but the user is still flagged as off duty below.
			if(ah.isArray(AGENT_USER_ID) && ah.validCntCheck(AGENT_USER_ID))
			{
				Object AGENT_USER_ID_ARRAY[]  	= ah.fetchArrayOfArray(AGENT_USER_ID);
				Object OFF_DUTY_YN_ARRAY[]  	= ah.fetchArrayOfArray(OFF_DUTY_YN);
				Object OFF_DUTY_REASON_ARRAY[]  = ah.fetchArrayOfArray(OFF_DUTY_REASON);
				Object OFF_DUTY_START_DT_ARRAY[]= ah.fetchArrayOfArray(OFF_DUTY_START_DT);
				Object OFF_DUTY_EXPECT_DT_ARRAY[]=ah.fetchArrayOfArray(OFF_DUTY_EXPECT_DT);
				Object OFF_DUTY_DUE_DT_ARRAY[]=ah.fetchArrayOfArray(OFF_DUTY_DUE_DT);
				for(int i=0; i < AGENT_USER_ID_ARRAY.length; i ++)				
				{	
					// Agent IDs are parsed from their text; a non-numeric entry throws and rolls
					// every insert back.
					Integer AGENT_USER_IDStr 	  = new Integer(Integer.parseInt(AGENT_USER_ID_ARRAY[i].toString())) ;
					String OFF_DUTY_YNStr 		  = (String)OFF_DUTY_YN_ARRAY[i];
					String OFF_DUTY_REASONStr 	  = (String)OFF_DUTY_REASON_ARRAY[i];
					String OFF_DUTY_START_DTStr   = (String)OFF_DUTY_START_DT_ARRAY[i];
					String OFF_DUTY_EXPECT_DTStr  = (String)OFF_DUTY_EXPECT_DT_ARRAY[i];
					String OFF_DUTY_DUE_DTStr 	  = (String)OFF_DUTY_DUE_DT_ARRAY[i];				
					param             = new HashMap();
					// The USER_ID from the input is stored as OFF_USER_ID, the absent user of each
					// row.
					param.put("OFF_USER_ID", USER_ID);
					param.put("AGENT_USER_ID", AGENT_USER_IDStr);
					param.put("OFF_DUTY_YN", OFF_DUTY_YNStr);
					param.put("OFF_DUTY_REASON",OFF_DUTY_REASONStr);
					param.put("OFF_DUTY_START_DT",OFF_DUTY_START_DTStr);
					param.put("OFF_DUTY_EXPECT_DT",OFF_DUTY_EXPECT_DTStr);
					param.put("OFF_DUTY_DUE_DT",OFF_DUTY_DUE_DTStr);
					outputHash.put("RESULT",""+coffdutyuserDAO.insert(param));
				}
			}
			cuserDAO = new CuserDAO(coffdutyuserDAO.getDBAssistant());
			param2		  = new HashMap();				
			param2.put("USER_ID", USER_ID);
			param2.put("OFF_DUTY_YN", "Y");
			// RESULT ends as the row count of this flag update, the last statement run, which
			// overwrites any count from the per-agent inserts.
			outputHash.put("RESULT",""+cuserDAO.executeUpdate("common.CuserDAO.updateOffDutyYNByUserId", param2));									
			
			coffdutyuserDAO.commit();
			return outputHash;
			
		}catch(Exception e){
			// A failure during rollback is swallowed so that the original exception is rethrown;
			// the finally block closes both DAOs, each in its own try.
			try{if(coffdutyuserDAO!=null)coffdutyuserDAO.rollback();   			
			}catch(Exception ef){}
    		throw e;
		} finally{
    		try{if(coffdutyuserDAO!=null) coffdutyuserDAO.close();
    		}catch(Exception e){}
    		try{if(cuserDAO!=null) cuserDAO.close();
    		}catch(Exception e){}
    	}		
	}
}
