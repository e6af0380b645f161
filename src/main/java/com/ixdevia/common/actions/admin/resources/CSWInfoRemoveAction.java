/*
 * Deletes a program and its dependent rows in one transaction: hardware mappings first, then
 * attributes, then the program record, all keyed from the same input map. The transaction is begun
 * on the mapping DAO, and the other two DAOs share its DB assistant, so commit and rollback go
 * through that DAO alone.
 */
package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.ChdwswmapDAO;
import com.ixdevia.common.dao.CswattrDAO;
import com.ixdevia.common.dao.CswinfoDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.HashMap;

/**
 * 프로그램 Remove Action<br>
 *
 */
public class CSWInfoRemoveAction extends CommonAction {

    /** 프로그램 정보 삭제 Action */
    @SuppressWarnings({ "rawtypes" })
    public HashMap execute( HashMap in ) throws Exception{
        ChdwswmapDAO chdwswmapDAO = null;
        CswattrDAO cswattrDAO = null;
        CswinfoDAO cswinfoDAO = null;
        
        HashMap outputHash = null;
        try{
            outputHash = new HashMap();
            
            CodeImpl codeImpl = new CodeImpl();
            String langType = (String)in.get("SESS_LANG_TYPE");
            if(langType == null)
                langType = "ko-KR";
            
            SessionHelper sess = new SessionHelper(getSession());
            
            //1. 하드웨어와 프로그램 매핑 정보 삭제
            chdwswmapDAO= new ChdwswmapDAO();
            chdwswmapDAO.begin();
            // Dependent rows are removed before the program row, so the final delete finds no rows
            // still pointing at it.
            outputHash.put("RESULT", chdwswmapDAO.executeUpdate("common.ChdwswmapDAO.deleteBySwId", in)+"");
            
            //2. 프로그램의 속성 정보 삭제
            cswattrDAO= new CswattrDAO(chdwswmapDAO.getDBAssistant());
            outputHash.put("RESULT", cswattrDAO.executeUpdate("common.CswattrDAO.deleteBySwId", in)+"");

            //3. 프로그램 정보 삭제
            cswinfoDAO= new CswinfoDAO(chdwswmapDAO.getDBAssistant());
            outputHash.put("RESULT", cswinfoDAO.executeUpdate("common.CswinfoDAO.delete", in)+"");
            
            // On success, RESULT holds the count from the program delete, which was the last value
            // written.
            chdwswmapDAO.commit();

            return outputHash;
        } catch(Exception e) {
            // A failed rollback is swallowed so that the original exception propagates.
            try{ if( chdwswmapDAO != null ) chdwswmapDAO.rollback(); }catch(Exception ee){}
            throw e;
        }finally{
            try{ if( chdwswmapDAO != null ) chdwswmapDAO.close(); }catch(Exception ee){}
            
            try{ if( cswattrDAO != null ) cswattrDAO.close(); }catch(Exception ee){}
            try{ if( cswinfoDAO != null ) cswinfoDAO.close(); }catch(Exception ee){}
        }
    }
}
