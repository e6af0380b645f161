/*
 * Saves settings sent as parallel FIELD_NAME and FIELD_VALUE arrays, updating one value per name.
 * The transaction commits only after every update has succeeded, and RESULT is "1" on success.
 */
package com.ixdevia.common.actions.admin.code;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CsysDAO;

import java.util.HashMap;

public class CSysModifyAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		ArrayHelper ah = new ArrayHelper();
		// save work ------------------------
		Object[] fieldNameArr = ah.fetchArrayOfArray(in.get("FIELD_NAME"));
		Object[] fieldValArr = ah.fetchArrayOfArray(in.get("FIELD_VALUE"));
		
		CsysDAO dao = new CsysDAO();
		
		try{
			dao.begin();
			// Value i is paired with name i. A null name array means no updates are made, but the
			// transaction still commits.
			for ( int i = 0; fieldNameArr != null && i < fieldNameArr.length; i++){
				dao.updateValue((String)fieldNameArr[i], (String)fieldValArr[i]);
			}
			dao.commit();
			
			HashMap outputHash = new HashMap();
			outputHash.put("RESULT", "1");
			return outputHash;
		}catch(Exception e){
			dao.rollback();
			throw e;
		}finally{
			dao.close();
		}
	}
}
