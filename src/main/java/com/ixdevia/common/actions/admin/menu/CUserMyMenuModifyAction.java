/*
 * Replaces a user's saved menu list in one transaction. It reads three parallel arrays (package
 * id, parent menu action id, menu action id) from the request map, deletes every row for USER_ID,
 * then inserts one row per index. If any of the three values fails ArrayHelper's array or count
 * check, no DAO is opened and the returned map has no RESULT.
 */
package com.ixdevia.common.actions.admin.menu;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CusermymenuDAO;

import java.util.HashMap;

public class CUserMyMenuModifyAction extends CommonAction {

	public HashMap execute(HashMap in) throws Exception {
		CusermymenuDAO cusermymenuDAO = null;
		HashMap param = null;
		HashMap outputHash = new HashMap();

		try {
			String userId = (String) in.get("USER_ID");
			Object pkgIds = in.get("PKG_ID");
			Object parMenuActIds = in.get("PAR_MENU_ACT_ID");
			Object menuActIds = in.get("MENU_ACT_ID");
			
			ArrayHelper ah = new ArrayHelper();
			
			if( ah.isArray(pkgIds) && ah.validCntCheck(pkgIds) 
				&& ah.isArray(parMenuActIds) && ah.validCntCheck(parMenuActIds)
				&& ah.isArray(menuActIds) && ah.validCntCheck(menuActIds) ) {
			    
				Object pkgIdArray[] = ah.fetchArrayOfArray (pkgIds);
				Object parMenuActIdArray[] = ah.fetchArrayOfArray (parMenuActIds);
				Object menuActIdArray[] = ah.fetchArrayOfArray (menuActIds);
				
				cusermymenuDAO = new CusermymenuDAO();
				cusermymenuDAO.begin();
				
				// The delete runs before the inserts so the stored list becomes exactly the
				// submitted entries. Each later insert overwrites RESULT, so it ends as the count
				// from the last statement.
				outputHash.put("RESULT",""+cusermymenuDAO.executeUpdate("common.CusermymenuDAO.deleteByUserId", in));
				
				for (int i = 0; pkgIdArray != null && i < pkgIdArray.length; i++) {
					
					// A non-numeric package id throws here, which rolls back the delete along with
					// any earlier inserts.
					Integer pkgId = new Integer(Integer.parseInt(pkgIdArray[i].toString()));
					String parMenuActId = (String) parMenuActIdArray[i];
					String menuActId = (String) menuActIdArray[i];
					
					param = new HashMap();
					param.put("USER_ID", userId);
					param.put("PKG_ID", pkgId);
					param.put("PAR_MENU_ACT_ID", parMenuActId);
					param.put("MENU_ACT_ID", menuActId);
	
					outputHash.put("RESULT",""+cusermymenuDAO.executeUpdate("common.CusermymenuDAO.insert", param));
				}
			}
			
			if (cusermymenuDAO != null)
				cusermymenuDAO.commit();
		} catch (Exception e) {
            // Rollback errors are swallowed so that the original exception is the one rethrown.
            try {
                if (cusermymenuDAO != null)
                    cusermymenuDAO.rollback();
            } catch (Exception e1) {}
			throw e;
		} finally {
            try {
                if (cusermymenuDAO != null)
                	cusermymenuDAO.close();
            } catch (Exception e) {}
		}

		return outputHash;
	}
}
