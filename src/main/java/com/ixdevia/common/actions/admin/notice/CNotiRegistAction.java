/*
 * Creates a notice together with its attachment rows. Files are uploaded first via IFile, which
 * gives one info map per file. Then, in one cnotiDAO transaction, a new notice id is fetched and
 * the notice is inserted. Each submitted USER_FILE_NM is then inserted as an attachment row,
 * paired by index with the upload info. cattachfileDAO is built on cnotiDAO's DB assistant, and
 * only cnotiDAO is committed or rolled back.
 */
package com.ixdevia.common.actions.admin.notice;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CattachfileDAO;
import com.ixdevia.common.dao.CnotiDAO;
import com.ixdevia.common.server.file.IFile;
import com.ixdevia.common.server.file.impl.FileImpl;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CNotiRegistAction extends CommonAction {

	public HashMap execute(HashMap in) throws Exception {
		IFile imf = new FileImpl();
		
		HashMap saveFileInfoArray[] = imf.upload(in, this);
		
		CnotiDAO cnotiDAO = null;
		CattachfileDAO cattachfileDAO = null;
		HashMap param = null;
		HashMap outputHash = new HashMap();

		try {
			in.put("TODAY",DateHelper.format(new Date(),"yyyyMMddHHmmss"));
			
			cnotiDAO = new CnotiDAO();
			cnotiDAO.begin();
			
			// The id comes from a query run before the insert. next() moves to its first row, and
			// storing the value in the request map lets the notice insert and every attachment row
			// use the same NOTI_ID.
			CacheResultSet nextId = cnotiDAO.executeQuery("common.CnotiDAO.getNextId");
			nextId.next();
			in.put("NOTI_ID", new Integer(nextId.getInt("NOTI_ID")));
			
			outputHash.put("RESULT",""+cnotiDAO.executeUpdate("common.CnotiDAO.insert", in));
			
			Integer notiId = (Integer)in.get("NOTI_ID");
			
			Object userFileNMs = in.get("USER_FILE_NM");
			ArrayHelper ah = new ArrayHelper();
			
			if( ah.isArray( userFileNMs ) && ah.validCntCheck(userFileNMs) ) {
				Object userFileNMArray[] = ah.fetchArrayOfArray (userFileNMs);
				
				// No delete runs here, unlike the modify path, because the notice was just
				// created.
				cattachfileDAO = new CattachfileDAO(cnotiDAO.getDBAssistant());
				
				for (int i = 0; userFileNMArray != null && i < userFileNMArray.length; i++) {
					String userFileNM = (String) userFileNMArray[i];
					
					HashMap fileInfo = saveFileInfoArray[i];
					
					String filePos = (String)fileInfo.get("FILE_POS");
					String phscFileNM = (String)fileInfo.get("FILE_PHSC_NM");
					// FILE_SIZE is read via toString, so any numeric type the upload returns is
					// accepted. A non-numeric value throws and rolls back the whole notice.
					Integer fileSize = new Integer(fileInfo.get("FILE_SIZE").toString());
					
					param = new HashMap();
					param.put("NOTI_ID", notiId);
					param.put("FILE_POS", filePos);
					param.put("USER_FILE_NM", userFileNM);
					param.put("PHSC_FILE_NM", phscFileNM);
					param.put("FILE_SIZE", fileSize);
					param.put("SESS_USER_ID", in.get("SESS_USER_ID"));
					param.put("TODAY",DateHelper.format(new Date(),"yyyyMMddHHmmss"));
					
					outputHash.put("RESULT",""+cattachfileDAO.executeUpdate("common.CattachfileDAO.insert", param));
				}
			}
			
			cnotiDAO.commit();
			
		} catch (Exception e) {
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
