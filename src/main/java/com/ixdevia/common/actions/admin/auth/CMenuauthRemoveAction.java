/*
 * Deletes user menu permissions in one transaction: by menu when MENU_ACT_ID is given, otherwise
 * by user.
 */
package com.ixdevia.common.actions.admin.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CusermenuactauthDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.HashMap;

public class CMenuauthRemoveAction extends CommonAction {
    /**
     * Returns a map whose RESULT holds the deleted row count as a string. With neither a menu id
     * nor a user id, nothing is deleted, RESULT is absent, and the empty transaction is still
     * committed.
     */
    public HashMap execute(HashMap in)
            throws Exception {
        CusermenuactauthDAO cusermenuactauthDAO = null;
        HashMap outputHash = null;

        try {
            outputHash = new HashMap();
            Integer userId = (Integer) in.get("USER_ID");
            String menuId = (String) in.get("MENU_ACT_ID");
            // 코드 데이터 링크
            new CodeImpl();
            String langType = (String) in.get("SESS_LANG_TYPE");
            if (langType == null) langType = "ko-KR";
            new SessionHelper(getSession());

            cusermenuactauthDAO = new CusermenuactauthDAO();
            cusermenuactauthDAO.begin();

            // A non-empty menu id takes priority, so a request carrying both ids deletes by menu
            // only; the whole input map is passed as the statement parameters.
            if (!"".equals(menuId) && menuId != null) {
                outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.deleteByMenuActId", in));
            } else if (userId != null ) {
                outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.deleteByUserId", in));
            }
            // 커밋
            cusermenuactauthDAO.commit();
        } catch (Exception e) {
            // 롤백
            try {
                // Rollback failure is ignored and the original exception rethrown.
                if (cusermenuactauthDAO != null)
                    cusermenuactauthDAO.rollback();
            } catch (Exception e1) {
            }
            throw e;
        } finally {
            try {
                if (cusermenuactauthDAO != null)
                    cusermenuactauthDAO.close();
            } catch (Exception e) {
            }
        }
        return outputHash;
    }
}
