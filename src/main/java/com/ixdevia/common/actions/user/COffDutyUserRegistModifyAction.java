/*
 * Applies an off-duty change for the session user, choosing the DAO call by FN: add inserts,
 * modify updates, cancel deletes and finish calls finish. Each branch then notifies the off-duty
 * handler obtained from ClassFactory. Cancel and finish also remove OFF_DUTY_YN from the
 * LoginUserInfo session map. The affected row count is returned as RESULT, and the DAO is closed
 * whether or not a call throws.
 */
package com.ixdevia.common.actions.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CoffdutyuserDAO;
import com.ixdevia.common.server.ClassFactory;

import java.util.HashMap;

public class COffDutyUserRegistModifyAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CoffdutyuserDAO coffdutyuserDAO = new CoffdutyuserDAO();

		try {
			HashMap outputHash = new HashMap();
			// OFF_USER_ID is always overwritten with the session user, so a value sent in the
			// request is ignored.
			in.put("OFF_USER_ID", in.get("SESS_USER_ID"));
			
			// If FN is missing or unrecognised, no branch runs and RESULT is "0".
			int row = 0;
			if ("add".equals(in.get("FN"))) {
				// The handler is notified only after the DAO call returns, so a failed insert
				// sends no notification.
				row = coffdutyuserDAO.insert(in);	
				ClassFactory.getInstance().getOffDutyHandler().onAdd(in);
			} else if ("modify".equals(in.get("FN"))) {
				row = coffdutyuserDAO.update(in);
				ClassFactory.getInstance().getOffDutyHandler().onUpdate(in);
			} else if ("cancel".equals(in.get("FN"))) {
				row = coffdutyuserDAO.delete(in);
				// After the record is deleted, the off-duty flag cached in the session's login
				// info is dropped.
				HashMap map = (HashMap) getSession().getAttribute("LoginUserInfo");
				map.remove("OFF_DUTY_YN");
				ClassFactory.getInstance().getOffDutyHandler().onCancel(in);
			} else if ("finish".equals(in.get("FN"))) {
				row = coffdutyuserDAO.finish(in);
				HashMap map = (HashMap) getSession().getAttribute("LoginUserInfo");
				map.remove("OFF_DUTY_YN");
				ClassFactory.getInstance().getOffDutyHandler().onFinish(in);
			}
		  
			outputHash.put("RESULT", String.valueOf(row));

			return outputHash;
		} finally {
			try {
				if(coffdutyuserDAO!=null) coffdutyuserDAO.close();
			} catch (Exception e) {
			}
		}
	}
}
