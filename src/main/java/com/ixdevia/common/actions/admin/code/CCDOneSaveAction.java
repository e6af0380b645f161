/*
 * Saves one code and its name in one transaction. When fn is "update", both rows are updated, and
 * the name is inserted if its update touches no rows; any other fn inserts both rows.
 */
package com.ixdevia.common.actions.admin.code;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CcdDAO;
import com.ixdevia.common.dao.CcdnmDAO;

import java.util.HashMap;

public class CCDOneSaveAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CcdDAO dao = new CcdDAO();
		try{
			dao.begin();
			CcdnmDAO nmdao = new CcdnmDAO(dao.getDBAssistant());
			if("update".equals(in.get("fn"))){
				dao.update(in);
				
				int row = nmdao.update(in);
				// Zero rows means no name row matched the given keys, so one is inserted instead.
				if(row==0){
					nmdao.insert(in);
				}
			}else{
				dao.insert(in);
				nmdao.insert(in);
			}
			dao.commit();
			
			HashMap output = new HashMap();
			output.put("RESULT", "1");
			return output;
		}catch(Exception e){
			dao.rollback();
			throw e;
		}finally{
			dao.close();
		}
	}
}
