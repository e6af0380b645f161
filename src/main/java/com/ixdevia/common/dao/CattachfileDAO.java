/*
 * Reads the attachment rows for one notice. The only method passes the caller's key map to the
 * inherited executeQuery and returns the CacheResultSet it gets back.
 */
package com.ixdevia.common.dao;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.query.DBAssistant;

public class CattachfileDAO extends CommonDAO {

    public CattachfileDAO() throws Exception {
        super();
    }

    public CattachfileDAO(DBAssistant dba) throws Exception {
        super(dba);
    }

    /**
     * CNoticeInfo의 ID에 해당하는 CAttachFile의 리스트 가져옴
     *
     * @param pk
     * @return
     * @throws Exception
     */
    public CacheResultSet findCAttachFileListByNotiId(HashMap pk) throws Exception {
        return executeQuery("common.CattachfileDAO.findCAttachFileListByNotiId", pk);
    }

}
