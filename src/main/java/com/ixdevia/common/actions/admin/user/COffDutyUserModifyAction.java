/*
 * Updates the absence settings of one user, OFF_USER_ID, in a single transaction. When
 * AGENT_USER_ID is an array that passes the helper's count check, all of the user's absence rows
 * are first marked DEL_YN=Y with the current time as end date. Each agent entry from the parallel
 * arrays is then updated if a row for that user and agent pair exists, or inserted if none does.
 * Otherwise the rows are marked deleted the same way, and the user's OFF_DUTY_YN flag is set to N
 * through a user DAO on the same DB assistant.
 */
package com.ixdevia.common.actions.admin.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CoffdutyuserDAO;
import com.ixdevia.common.dao.CuserDAO;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class COffDutyUserModifyAction extends CommonAction {	
	
	public HashMap execute(HashMap in) throws Exception {		
		CoffdutyuserDAO       coffdutyuserDAO =  null;
		CuserDAO	          cuserDAO		  =  null;
		HashMap param 					      = null;
		HashMap param2			              = null;
		HashMap param3			              = null;
		HashMap 			outputHash 		= new HashMap();

		try{	
			coffdutyuserDAO = new CoffdutyuserDAO();			
			coffdutyuserDAO.begin();
			
			Integer OFF_USER_ID  			= (Integer)in.get("OFF_USER_ID");
			Object AGENT_USER_ID  			= in.get("AGENT_USER_ID");
			Object OFF_DUTY_YN  			= in.get("OFF_DUTY_YN");
			Object OFF_DUTY_REASON  		= in.get("OFF_DUTY_REASON");
			Object OFF_DUTY_START_DT  		= in.get("OFF_DUTY_START_DT");
			Object OFF_DUTY_EXPECT_DT  		= in.get("OFF_DUTY_EXPECT_DT");
			Object OFF_DUTY_DUE_DT  		= in.get("OFF_DUTY_DUE_DT");
			
		
			ArrayHelper ah  			= new ArrayHelper();
			
			if(ah.isArray(AGENT_USER_ID) && ah.validCntCheck(AGENT_USER_ID))
			{
				Object AGENT_USER_ID_ARRAY[]  	= ah.fetchArrayOfArray(AGENT_USER_ID);
				// The six arrays are read in parallel by index, so each field array needs at least
				// as many entries as AGENT_USER_ID.
				Object OFF_DUTY_YN_ARRAY[]  	= ah.fetchArrayOfArray(OFF_DUTY_YN);
				Object OFF_DUTY_REASON_ARRAY[]  = ah.fetchArrayOfArray(OFF_DUTY_REASON);
				Object OFF_DUTY_START_DT_ARRAY[]= ah.fetchArrayOfArray(OFF_DUTY_START_DT);
				Object OFF_DUTY_EXPECT_DT_ARRAY[]=ah.fetchArrayOfArray(OFF_DUTY_EXPECT_DT);
				Object OFF_DUTY_DUE_DT_ARRAY[]=ah.fetchArrayOfArray(OFF_DUTY_DUE_DT);
				
				/** 해당 사용자를 삭제처리하고 업데이트한다. **/
				param		      = new HashMap();
				param.put("DEL_YN", "Y");
				// Every absence row of the user is marked at once, before the per-agent writes;
				// OFF_DUTY_DUE_DT here is the current 14-digit timestamp.
				param.put("OFF_DUTY_DUE_DT",DateHelper.format(new Date(), "yyyyMMddHHmmss") );
				param.put("OFF_USER_ID", OFF_USER_ID);				
				outputHash.put("RESULT",""+coffdutyuserDAO.executeUpdate("common.CoffdutyuserDAO.updateDelYNByOffUserId", param));				
				
				for(int i=0; i < AGENT_USER_ID_ARRAY.length; i ++)				
				{	
					// Agent IDs are parsed from their text with Integer.parseInt, so a non-numeric
					// entry throws NumberFormatException and rolls the whole change back.
					Integer AGENT_USER_IDStr 	  = new Integer(Integer.parseInt(AGENT_USER_ID_ARRAY[i].toString())) ;
					String OFF_DUTY_YNStr 		  = (String)OFF_DUTY_YN_ARRAY[i];
					String OFF_DUTY_REASONStr 	  = (String)OFF_DUTY_REASON_ARRAY[i];
					String OFF_DUTY_START_DTStr   = (String)OFF_DUTY_START_DT_ARRAY[i];
					String OFF_DUTY_EXPECT_DTStr  = (String)OFF_DUTY_EXPECT_DT_ARRAY[i];
					String OFF_DUTY_DUE_DTStr 	  = (String)OFF_DUTY_DUE_DT_ARRAY[i];				
					
					/*코드 중복체크****************************/				
					param2 		  = new HashMap();
					param2.put("AGENT_USER_ID", AGENT_USER_IDStr);
					param2.put("OFF_USER_ID", OFF_USER_ID);					
					CacheResultSet rs = coffdutyuserDAO.findByPrimaryKey(param2);					
					Integer tmpOFF_USER_ID = null, tmpAGENT_USER_ID = null;
					// The temporary IDs stay null when no row exists, so the equals test below is
					// false and the entry is inserted.
					if(rs.next()){
						tmpOFF_USER_ID   = new Integer(rs.getInt("OFF_USER_ID")) ;
						tmpAGENT_USER_ID = new Integer(rs.getInt("AGENT_USER_ID")) ;
					}
						param             = new HashMap();
						param.put("OFF_USER_ID", OFF_USER_ID);
						param.put("AGENT_USER_ID", AGENT_USER_IDStr);
						param.put("OFF_DUTY_YN", OFF_DUTY_YNStr);
						param.put("OFF_DUTY_REASON",OFF_DUTY_REASONStr);
						param.put("OFF_DUTY_START_DT",OFF_DUTY_START_DTStr);
						param.put("OFF_DUTY_EXPECT_DT",OFF_DUTY_EXPECT_DTStr);
						param.put("OFF_DUTY_DUE_DT",OFF_DUTY_DUE_DTStr);
						// Example: for OFF_USER_ID 5, agent 7 with an existing row read back as 5
						// and 7 takes the update path, while agent 8 with no row leaves the
						// temporary IDs null and is inserted.
						if(OFF_USER_ID.equals(tmpOFF_USER_ID) && AGENT_USER_IDStr.equals(tmpAGENT_USER_ID))//update
						{
							outputHash.put("RESULT",""+coffdutyuserDAO.executeUpdate("common.CoffdutyuserDAO.update", param));
						} else {//insert
							outputHash.put("RESULT",""+coffdutyuserDAO.insert(param));
						}
				}
			}
			else
			{
				/** 대리인 사용자가 없는 경우	**/
				/** 해당 사용자를 삭제처리하고 사용자 테이블의 부재여부를 N으로 업데이트한다. **/
				param3		  = new HashMap();
				param3.put("DEL_YN", "Y");
				param3.put("OFF_DUTY_DUE_DT",DateHelper.format(new Date(), "yyyyMMddHHmmss") );
				param3.put("OFF_USER_ID", OFF_USER_ID);	
				outputHash.put("RESULT",""+coffdutyuserDAO.executeUpdate("common.CoffdutyuserDAO.updateDelYNByOffUserId", param3));				
				
				cuserDAO = new CuserDAO(coffdutyuserDAO.getDBAssistant());
				param3		  = new HashMap();				
				param3.put("USER_ID", OFF_USER_ID);
				// Only the branch without agents resets OFF_DUTY_YN to N on the user row; the
				// per-agent branch leaves the user flag as it is.
				param3.put("OFF_DUTY_YN", "N");
				outputHash.put("RESULT",""+cuserDAO.executeUpdate("common.CuserDAO.updateOffDutyYNByUserId", param3));				
			}
			
			
			
			coffdutyuserDAO.commit();
			return outputHash;
			
		}catch(Exception e){
			// A failure during rollback is swallowed so that the original exception is rethrown;
			// the finally block closes each DAO in its own try.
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
