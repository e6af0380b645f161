/*
 * Saves a user's menu-permission rows in one transaction, in one of two modes picked by which
 * input is multi-valued. In the first mode, one user's submitted menu list replaces that user's
 * rows. In the second mode, one menu is saved for a list of users, replacing the rows for that
 * menu. In both modes every granted menu's missing ancestors are added by walking upward through
 * the package menu map, and ancestors get ACCESS_YN Y. A list of inserted package+parent+menu keys
 * stops the same ancestor row from being inserted twice within the call.
 */
package com.ixdevia.common.actions.admin.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CpkgmenumapDAO;
import com.ixdevia.common.dao.CusermenuactauthDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CMenuauthModifyAction extends CommonAction {
    /**
     * Returns a map whose RESULT entry holds, as a string, the row count of the last delete or
     * insert run; it is absent when neither branch runs. Any exception rolls back the transaction
     * and is rethrown.
     */
    public HashMap execute(HashMap in)
            throws Exception {
        CusermenuactauthDAO cusermenuactauthDAO = null;
        CpkgmenumapDAO cpkgmenumapDAO = null;
        HashMap param = null;
        HashMap outputHash = null;
        Object pkgIds;
        Object parMenuActIds;
        Object menuActIds;
        Object userIds;
        Object accessYNs;
        try {
            outputHash = new HashMap();
            // 코드 데이터 링크
            new CodeImpl();
            String langType = (String) in.get("SESS_LANG_TYPE");
            // Falls back to ko-KR when the session gives no language; the value is used only as
            // SESS_LANG_TYPE in the per-user primary-key lookups of the second branch.
            if (langType == null) langType = "ko-KR";

            pkgIds = in.get("PKG_ID");
            parMenuActIds = in.get("PAR_MENU_ACT_ID");
            menuActIds = in.get("MENU_ACT_ID");
            userIds = in.get("USER_ID");
            accessYNs = in.get("ACCESS_YN");
            cusermenuactauthDAO = new CusermenuactauthDAO();
            // Opens the transaction that all deletes and inserts below share; it is committed once
            // at the end or rolled back on any exception.
            cusermenuactauthDAO.begin();
            ArrayHelper ah = new ArrayHelper();

            // Holds a key of package id + parent id + menu id for each row inserted in this call,
            // so ancestors are not inserted twice. For example, package 3, parent M10 and menu M11
            // give the key 3M10M11.
            ArrayList insertedMenuList = new ArrayList();
            cpkgmenumapDAO = new CpkgmenumapDAO();

            // A multi-valued MENU_ACT_ID means one user's whole menu list is being saved: that
            // user's rows are deleted first and the submitted rows re-inserted.
            if (ah.isArray(menuActIds) && ah.validCntCheck(menuActIds)) {
                outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.deleteByUserId", in));

                // USER_ID is a single Integer here, shared by every inserted row; the other four
                // inputs are parallel arrays indexed by i.
                Integer userId =  (Integer) userIds;
                Object[] parMenuActIdArray = ah.fetchArrayOfArray(parMenuActIds);
                Object[] pkgIdArray = ah.fetchArrayOfArray(pkgIds);
                Object[] menuActIdArray = ah.fetchArrayOfArray(menuActIds);
                Object[] accessYNArray = ah.fetchArrayOfArray(accessYNs);

                String parMenuActId;
                String menuActId;
                String accessYN;
                Integer pkgId;
                Integer tempPkgId;
                // 상위 메뉴를 담아두기 위한 Map.
                HashMap insertParMenuMap = new HashMap();

                // Runs zero times when the first menu id is null or empty, so a blank submission
                // leaves the user with no rows after the delete.
                for (int i = 0; menuActIdArray != null && i <
                menuActIdArray.length && menuActIdArray[0] != null && !"".equals(menuActIdArray[0]); i++) {
                    pkgId = new Integer(Integer.parseInt(pkgIdArray[i].toString()));
                    parMenuActId = (String) parMenuActIdArray[i];
                    menuActId = (String) menuActIdArray[i];
                    accessYN = (String) accessYNArray[i];
                    boolean parInsertYn = true;

                    // A parent counts as covered only when some row in the same package submits it
                    // as its own menu id; otherwise it is queued for the ancestor walk below.
                    // Example: rows (pkg 1, A→B) and (pkg 1, B→C) queue only A for package 1.
                    for (int t = 0; t < menuActIdArray.length; t++) {
                        tempPkgId = new Integer(Integer.parseInt(pkgIdArray[t].toString()));
                        if ((pkgId.intValue() == tempPkgId.intValue()) && parMenuActId.equals(menuActIdArray[t])) {
                            parInsertYn = false;
                        }
                    }
                    if (parInsertYn) {
                        if (!insertParMenuMap.containsKey(pkgId)) {
                            insertParMenuMap.put(pkgId, new ArrayList());
                        }
                        ArrayList  parMenuList = (ArrayList) insertParMenuMap.get(pkgId);
                        // Duplicates are dropped so each parent is walked once per package.
                        if (!parMenuList.contains(parMenuActId)) {
                            parMenuList.add(parMenuActId);
                        }
                    }
                    insertedMenuList.add(""+pkgId+parMenuActId+menuActId);
                    param = new HashMap();
                    param.put("PKG_ID", pkgId);
                    param.put("PAR_MENU_ACT_ID", parMenuActId);
                    param.put("MENU_ACT_ID", menuActId);
                    param.put("USER_ID", userId);
                    param.put("ACCESS_YN", accessYN);
                    param.put("SESS_USER_ID",  in.get("SESS_USER_ID"));
                    // Each row carries the current time as yyyyMMddHHmmss and the acting session
                    // user.
                    param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
                    // RESULT is overwritten on every statement, so only the last count survives.
                    outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.insert", param));
                }

                // 상위 메뉴 Merge.
                Set set = insertParMenuMap.keySet();
                Iterator keys = set.iterator();

                while (keys.hasNext()) {
                    Integer parPkgId = (Integer) keys.next();
                    ArrayList parMenuActIdList = (ArrayList) insertParMenuMap.get(parPkgId);
                    for (int index = 0; index < parMenuActIdList.size(); index++) {
                        String PMenuActId = (String) parMenuActIdList.get(index);
                        boolean rootYN = true;
                        // Each lookup takes the first row for the current id, makes its parent the
                        // next id, and inserts the row with Y unless already inserted. Example:
                        // looking up A yields (R, A), which is inserted as 1RA. Looking up R then
                        // yields (R, R), which is inserted as 1RR. That row is its own parent, so
                        // the walk stops; it also stops when no row is found.
                        while (rootYN) {
                            HashMap PParam = new HashMap();
                            PParam.put("MENU_ACT_ID", PMenuActId);
                            CacheResultSet rst = cpkgmenumapDAO.findByParMenuActId(PParam);
                            if (rst.next()) {
                                PMenuActId = rst.getString("PAR_MENU_ACT_ID");
                                String PActId = rst.getString("MENU_ACT_ID");
                                // This check keeps ancestors shared by several queued parents from
                                // being inserted more than once.
                                if (!insertedMenuList.contains(""+parPkgId+PMenuActId+PActId)) {
                                    insertedMenuList.add(""+parPkgId+rst.getString("PAR_MENU_ACT_ID")+rst.getString("MENU_ACT_ID"));
                                    param = new HashMap();
                                    param.put("PKG_ID", parPkgId);
                                    param.put("PAR_MENU_ACT_ID", rst.getString("PAR_MENU_ACT_ID"));
                                    param.put("MENU_ACT_ID", rst.getString("MENU_ACT_ID"));
                                    param.put("USER_ID", userId);
                                    param.put("ACCESS_YN", "Y");
                                    param.put("SESS_USER_ID",  in.get("SESS_USER_ID"));
                                    param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
                                    outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.insert", param));
                                }
                                if(PActId.equals(PMenuActId)) rootYN = false;
                            } else {
                                rootYN = false;
                            }
                        }
                    }
                }
            } else if (ah.isArray(userIds) && ah.validCntCheck(userIds)) {
                outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.deleteByMenuActId", in));

                // PKG_ID, PAR_MENU_ACT_ID and MENU_ACT_ID are single values in this branch.
                Integer pkgId = (Integer) pkgIds;
                String parMenuActId = (String) parMenuActIds;
                String menuActId = (String) menuActIds;
                Object[] userIdsArray = ah.fetchArrayOfArray(userIds);
                Object[] accessYNArray = ah.fetchArrayOfArray(accessYNs);
                String PMenuActId = parMenuActId;
                String PActId;
                Integer userId;
                Integer parPkgId = pkgId;
                boolean rootYN = true;
                // This is the same upward walk as in the first branch, starting from the menu's
                // parent. Before each ancestor insert, the user's row is looked up by primary key,
                // and the insert is skipped when one already exists.
                while (rootYN) {
                    HashMap PParam = new HashMap();
                    PParam.put("MENU_ACT_ID", PMenuActId);
                    CacheResultSet rst = cpkgmenumapDAO.findByParMenuActId(PParam);
                    if (rst.next()) {
                        PMenuActId = rst.getString("PAR_MENU_ACT_ID");
                        PActId = rst.getString("MENU_ACT_ID");
                        if (!insertedMenuList.contains(""+parPkgId+PMenuActId+PActId)) {
                            insertedMenuList.add(""+parPkgId+rst.getString("PAR_MENU_ACT_ID")+rst.getString("MENU_ACT_ID"));
                            for (int i = 0; userIdsArray != null && i < userIdsArray.length; i++) {
                                // A null or empty user id becomes a null USER_ID in the lookup and
                                // insert.
                                userId = (userIdsArray[i] != null && !"".equals(userIdsArray[i])) ? new Integer(Integer.parseInt(userIdsArray[i].toString())):null;
                                HashMap cparam = new HashMap();
                                // LANG_CD takes the raw session language, which may be null, while
                                // SESS_LANG_TYPE gets the ko-KR default.
                                cparam.put("LANG_CD", in.get("SESS_LANG_TYPE"));
                                cparam.put("PKG_ID", parPkgId);
                                cparam.put("PAR_MENU_ACT_ID", rst.getString("PAR_MENU_ACT_ID"));
                                cparam.put("MENU_ACT_ID", rst.getString("MENU_ACT_ID"));
                                cparam.put("USER_ID", userId);
                                cparam.put("SESS_LANG_TYPE",langType);

                                CacheResultSet ctrst = cusermenuactauthDAO.findByPrimaryKey(cparam);
                                if (ctrst == null || !ctrst.next()) {
                                    param = new HashMap();
                                    param.put("PKG_ID", parPkgId);
                                    param.put("PAR_MENU_ACT_ID", rst.getString("PAR_MENU_ACT_ID"));
                                    param.put("MENU_ACT_ID", rst.getString("MENU_ACT_ID"));
                                    param.put("USER_ID", userId);
                                    param.put("ACCESS_YN", "Y");
                                    param.put("SESS_USER_ID",  in.get("SESS_USER_ID"));
                                    param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
                                    outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.insert", param));
                                }
                            }
                        }
                        if(PActId.equals(PMenuActId)) rootYN = false;
                    } else {
                        rootYN = false;
                    }
                }

                // The chosen menu itself is inserted last, once per user, with that user's own
                // ACCESS_YN from the parallel array.
                for (int i = 0; userIdsArray != null && i < userIdsArray.length; i++) {
                    userId = new Integer(Integer.parseInt(userIdsArray[i].toString()));
                    String accessYN = (String) accessYNArray[i];
                    param = new HashMap();
                    param.put("PKG_ID", pkgId);
                    param.put("PAR_MENU_ACT_ID", parMenuActId);
                    param.put("MENU_ACT_ID", menuActId);
                    param.put("USER_ID", userId);
                    param.put("ACCESS_YN", accessYN);
                    param.put("SESS_USER_ID",  in.get("SESS_USER_ID"));
                    param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
                    outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.insert", param));
                }
            }
            // 커밋
            cusermenuactauthDAO.commit();
        } catch (Exception e) {
            // 롤백
            try {
                // Rollback failures are swallowed so the original exception is the one rethrown.
                if (cusermenuactauthDAO != null)
                    cusermenuactauthDAO.rollback();
            } catch (Exception e1) {
            }
            throw e;
        } finally {
            // Both DAOs are closed whether the work committed or failed; a close error is ignored
            // so it cannot replace the result or the exception.
            try {
                if (cpkgmenumapDAO != null)
                    cpkgmenumapDAO.close();
            } catch (Exception e) {
            }
            try {
                if (cusermenuactauthDAO != null)
                    cusermenuactauthDAO.close();
            } catch (Exception e) {
            }
        }
        return outputHash;
    }
}
