/*
 * Grants a set of menu rows to each of a list of users without deleting existing rows, then adds
 * the missing ancestors of the granted menus. For each user, the submitted rows are inserted with
 * one shared ACCESS_YN. Parents not covered by the batch are collected per package, and each is
 * walked upward through the package menu map, inserting ancestor rows. All inserts share one
 * transaction on the user-menu DAO; the map DAO is created on the first user and closed at the
 * end.
 */
package com.ixdevia.common.actions.admin.auth;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.actions.common.util.ArrayHelper;
import com.ixdevia.common.dao.CpkgmenumapDAO;
import com.ixdevia.common.dao.CusermenuactauthDAO;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.util.DateHelper;

public class CMenuauthRegistAction extends CommonAction {
    /**
     * Returns a map whose RESULT holds the last insert's row count as a string; it is absent when
     * no user id is given.
     */
    public HashMap execute(HashMap in)
            throws Exception {
        CusermenuactauthDAO cusermenuactauthDAO = null;
        CpkgmenumapDAO cpkgmenumapDAO = null;
        HashMap param = null;
        HashMap outputHash = null;

        try {
            outputHash = new HashMap();
            // 코드 데이터 링크
            new CodeImpl();
            String langType = (String) in.get("SESS_LANG_TYPE");
            if (langType == null) langType = "ko-KR";
            new SessionHelper(getSession());
            Object pkgIds = in.get("PKG_ID");
            Object parMenuActIds = in.get("PAR_MENU_ACT_ID");
            Object menuActIds = in.get("MENU_ACT_ID");
            Object userIds = in.get("USER_ID");
            ArrayHelper ah = new ArrayHelper();

            // USER_ID is a list of users, and PKG_ID, PAR_MENU_ACT_ID and MENU_ACT_ID are parallel
            // arrays indexed by j. ACCESS_YN is one value applied to every inserted row, ancestors
            // included.
            Object[] userIdArray = ah.fetchArrayOfArray(userIds);
            Object[] pkgIdArray = ah.fetchArrayOfArray(pkgIds);
            Object[] parMenuActIdArray = ah.fetchArrayOfArray(parMenuActIds);
            Object[] menuActIdArray = ah.fetchArrayOfArray(menuActIds);

            cusermenuactauthDAO = new CusermenuactauthDAO();
            cusermenuactauthDAO.begin();

            ArrayList insertedMenuList = new ArrayList();
            // Holds the parents to walk, keyed by package id. It is not cleared between users, but
            // every user scans the same rows, so it holds the same parents each time.
            HashMap insertParMenuMap = new HashMap();
            String parMenuActId;
            String menuActId;
            Integer userId;
            Integer pkgId;
            Integer tempPkgId;
            for (int i = 0; userIdArray != null && i < userIdArray.length; i++) {
                userId = new Integer(Integer.parseInt(userIdArray[i].toString()));
                // 사용자마다 상위 메뉴를 다시 등록하도록 초기화
                insertedMenuList.clear();

                for (int j = 0; pkgIdArray != null && j < pkgIdArray.length; j++) {
                    pkgId = new Integer(Integer.parseInt(pkgIdArray[j].toString()));
                    parMenuActId = (String) parMenuActIdArray[j];
                    menuActId = (String) menuActIdArray[j];
                    boolean parInsertYn = true;

                    // A parent is queued only if no row of the same package submits it as its menu
                    // id, e.g. (pkg 2, P→Q) and (pkg 2, Q→R) queue only P.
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
                    param.put("ACCESS_YN", in.get("ACCESS_YN"));
                    param.put("SESS_USER_ID",  in.get("SESS_USER_ID"));
                    param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
                    outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.insert", param));
                }

                Set set = insertParMenuMap.keySet();
                Iterator keys = set.iterator();

                // Created once, on the first user, and reused for the rest.
                if (cpkgmenumapDAO == null)
                    cpkgmenumapDAO = new CpkgmenumapDAO();
                while (keys.hasNext()) {
                    Integer parPkgId = (Integer) keys.next();
                    ArrayList parMenuActIdList = (ArrayList) insertParMenuMap.get(parPkgId);

                    for (int index = 0; index < parMenuActIdList.size(); index++) {
                        String PMenuActId = (String) parMenuActIdList.get(index);
                        boolean rootYN = true;
                        // Each lookup reads the current id's first row; its parent becomes the
                        // next id, and the row is inserted unless already inserted for this user.
                        while (rootYN) {
                            HashMap PParam = new HashMap();
                            PParam.put("MENU_ACT_ID", PMenuActId);
                            CacheResultSet rst = cpkgmenumapDAO.findByParMenuActId(PParam);
                            if (rst.next()) {
                                PMenuActId = rst.getString("PAR_MENU_ACT_ID");
                                String PActId = rst.getString("MENU_ACT_ID");
                                if (!insertedMenuList.contains(""+parPkgId+PMenuActId+PActId)) {
                                    insertedMenuList.add(""+parPkgId+rst.getString("PAR_MENU_ACT_ID")+rst.getString("MENU_ACT_ID"));
                                    param = new HashMap();
                                    param.put("PKG_ID", parPkgId);
                                    param.put("PAR_MENU_ACT_ID", rst.getString("PAR_MENU_ACT_ID"));
                                    param.put("MENU_ACT_ID", rst.getString("MENU_ACT_ID"));
                                    param.put("USER_ID", userId);
                                    param.put("ACCESS_YN", in.get("ACCESS_YN"));
                                    param.put("SESS_USER_ID",  in.get("SESS_USER_ID"));
                                    param.put("TODAY", DateHelper.format(new Date(), "yyyyMMddHHmmss"));
                                    outputHash.put("RESULT",""+cusermenuactauthDAO.executeUpdate("common.CusermenuactauthDAO.insert", param));
                                }
                                // The walk stops only on a row whose menu id is DUMMY_ROOT and
                                // equals its own parent, or when the lookup finds no row.
                                if(PActId.equals("DUMMY_ROOT") && PActId.equals(PMenuActId)) rootYN = false;
                            } else {
                                rootYN = false;
                            }
                        }
                    }
                }
            }

            // 커밋
            cusermenuactauthDAO.commit();
        } catch (Exception e) {
            // 롤백
            try {
                // Rollback errors are ignored so the original exception is rethrown.
                if (cusermenuactauthDAO != null)
                    cusermenuactauthDAO.rollback();
            } catch (Exception e1) {
            }
            throw e;
        } finally {
            try {
                // Both DAOs are closed even on failure; close errors are ignored.
                if (cusermenuactauthDAO != null)
                    cusermenuactauthDAO.close();
            } catch (Exception e) {
            }
            try {
                if (cpkgmenumapDAO != null)
                    cpkgmenumapDAO.close();
            } catch (Exception e) {
            }
        }
        return outputHash;
    }
}
