/*
 * Deletes a notice and its attachment rows in one transaction, both keyed by the request map, with
 * cattachfileDAO sharing cnotiDAO's DB assistant.
 */
package com.ixdevia.common.actions.admin.notice;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CattachfileDAO;
import com.ixdevia.common.dao.CnotiDAO;

import java.util.HashMap;

public class CNotiRemoveAction extends CommonAction {

	public HashMap execute(HashMap in) throws Exception {
		CnotiDAO cnotiDAO = null;
		CattachfileDAO cattachfileDAO = null;
		HashMap outputHash = new HashMap();

		try {
			cnotiDAO = new CnotiDAO();
			cnotiDAO.begin();
			
			cattachfileDAO = new CattachfileDAO(cnotiDAO.getDBAssistant());
			
			// Attachments are deleted before the notice. RESULT is then overwritten, so the caller
			// sees only the count from the notice delete.
			outputHash.put("RESULT",""+cattachfileDAO.executeUpdate("common.CattachfileDAO.deleteByNotiId", in));
			
			outputHash.put("RESULT",""+cnotiDAO.executeUpdate("common.CnotiDAO.delete", in));
			
			cnotiDAO.commit();
		} catch (Exception e) {
			// A failed rollback is ignored so the original exception is rethrown, and both DAOs
			// are still closed in the finally block.
			try {
                if (cnotiDAO != null)
                	cnotiDAO.rollback();
            } catch (Exception e1) {}
			throw e;
		} finally {
            try {
                if (cnotiDAO != null)
                	cnotiDAO.close();
            } catch (Exception e) {}
            
            try {
            	if (cattachfileDAO != null)
            		cattachfileDAO.close();
            } catch (Exception e) {}
		}

		return outputHash;
	}

}
