/*
 * Saves system settings by writing each String value of the input map under its key through
 * CsysDAO in one transaction, then reloads the SysHandler singleton.
 */
package com.ixdevia.common.actions.admin.sys;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CsysDAO;
import com.ixdevia.common.server.common.SysHandler;

import java.util.HashMap;
import java.util.Iterator;

public class CSysModifyAction extends CommonAction {
    /** Modify Action */
    public HashMap execute( HashMap in ) throws Exception{
        ArrayHelper ah = new ArrayHelper();
        CsysDAO dao = new CsysDAO();
        try{
            dao.begin();
            // every String value in the input is stored under its key
            Iterator it = in.keySet().iterator();
            int i = 0;
            while( it.hasNext() ) {
                Object key = it.next();                
                Object val = in.get(key);
                if(val instanceof String) {
                    // Values that are not Strings are skipped, so nested arrays or numbers in the
                    // input never reach the settings table.
                    dao.updateValue((String) key, (String) val);
                }
                i++;
            }
            dao.commit();            
            
            HashMap outputHash = new HashMap();
            outputHash.put("RESULT", "1");
            // The reload runs after the commit, so it reads the values just saved.
            SysHandler.getInstance().reload();

            return outputHash;
        }catch(Exception e){
            // Any failure before the commit undoes the partial updates.
            dao.rollback();
            throw e;
        }finally{
            dao.close();
        }       
    }

}
