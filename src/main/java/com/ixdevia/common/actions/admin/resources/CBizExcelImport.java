package com.ixdevia.common.actions.admin.resources;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.user.SessionHelper;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jspeed.base.jdbc.BaseSQLException;
import jspeed.base.jdbc.QueryHelper;
import jspeed.base.util.DateHelper;

/**
 * @title		Excel 업로드를 이용한 업무 정보 등록 Action.
 * @description 업로드한 Excel 파일 정보를 이용하여 업무정보를 등록한다.
 */

public class CBizExcelImport extends CommonAction {

    /**
     * 업무정보 등록을 처리한다.
     * 
     * @param in 엑셀에서 읽은 업무명, 상위 업무명, 업무 설명
     * @return HashMap
     */
    public HashMap execute(HashMap in) throws Exception {
        // RESULT is set only after every row has been inserted, just before commit.
        HashMap outputHash = new HashMap();
        ICode msgCode = new CodeImpl();

        String langType = (String) in.get("SESS_LANG_TYPE");
        if (langType == null)
            langType = "ko-KR";

        SessionHelper sessionHelper = new SessionHelper(getSession());
        int loginID = 0;
        // If the session user cannot be read, loginID stays 0 and the rows are stored with CRE_ID
        // 0.
        try {
            loginID = sessionHelper.getUserId().intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 엑셀로 부터 받은 데이터
        ArrayList BIZ_NM = (ArrayList) ((ArrayList) in.get("BIZ_NM")).get(0); // 업무명
        // Each input is a list whose first element is the column list. The three column lists are
        // read by the same row index i.
        ArrayList PAR_BIZ_ID = (ArrayList) ((ArrayList) in.get("PAR_BIZ_ID")).get(0); // 상위
        // 업무명
        ArrayList BIZ_DESC = (ArrayList) ((ArrayList) in.get("BIZ_DESC")).get(0); // 업무설명

        // An empty sheet is rejected before any database work starts.
        if (BIZ_NM.size() == 0) {
            throw new Exception(msgCode.getCCdNm("6064", langType));
        }

        // 입력받은 업무별 아이디 임시 저장(PK 를 가져오기 위한 임시 저장소)
        HashMap temp = new HashMap();

        // 중복된 업무명이 있는지 검사한다.
        for (int i = 0; i < BIZ_NM.size(); i++) {
            // Names are compared exactly here, but the parent check at 101 ignores case.
            if (temp.containsKey(BIZ_NM.get(i))) {
                throw new Exception(msgCode.getCCdNm("6061", langType) + " " + BIZ_NM.get(i));
            }
            // The name is stored as its own value as a placeholder. At 105 it is replaced by the
            // ID, and 111 tells the two apart this way.
            temp.put(BIZ_NM.get(i), BIZ_NM.get(i));
        }

        for (int i = 0; i < PAR_BIZ_ID.size(); i++) {
            if (temp.containsKey(BIZ_NM.get(i))) {
            } else {
                throw new Exception(msgCode.getCCdNm("6062", langType) + " " + BIZ_NM.get(i));
            }
            temp.put(BIZ_NM.get(i), BIZ_NM.get(i));
        }

        int maxID = 0;
        QueryHelper query = new QueryHelper();

        try {
            // All rows run in one transaction, so any failing row rolls back every row inserted
            // before it.
            query.begin();

            for (int i = 0; i < BIZ_NM.size(); i++) {
                // 시퀀스에서 업무 아이디를 가져온다.
                String q = "SELECT C_BIZ_SEQ.NEXTVAL FROM DUAL ";

                ResultSet ret = query.executeQuery(q);

                int bizID = 1;

                // If the sequence returns no row, bizID stays 1.
                while (ret.next()) {
                    bizID = ret.getInt(1);
                }
                String bizName = BIZ_NM.get(i).toString(); // 업무
                String bizDesc = BIZ_DESC.get(i).toString(); // 업무 설명

                // 상위 업무를 HASH 에서 찾아서 없으면 0, 있으면 해당 아이디를 가져온다.
                String parentBizName = PAR_BIZ_ID.get(i).toString(); // 상위
                // 업무

                // 부모와 현재 업무가 다른 지를 검사한다.
                if (parentBizName.equalsIgnoreCase(bizName)) {
                    // A row that names itself as its parent (ignoring case) aborts the whole
                    // import.
                    throw new Exception(msgCode.getCCdNm("6063", langType) + " [" + parentBizName + "]");
                }

                // The ID is registered before later rows are read, so a parent must appear on an
                // earlier row than its child. Otherwise 111 sees only the placeholder and rejects
                // it.
                temp.put(bizName, bizID + ""); // 업무 명과 아이디를 넣는다.

                int parentBizID = 0;
                // A blank parent leaves parentBizID at 0, which makes the business top-level.
                if (!"".equalsIgnoreCase(parentBizName)) {
                    String strParentBizID = (String) temp.get(parentBizName);
                    // 아직 등록되지 않은 업무(이름만 있는 경우)도 찾을 수 없는 상위 업무로 본다.
                    if (strParentBizID == null || strParentBizID.equals(parentBizName)) {
                        throw new Exception(msgCode.getCCdNm("6062", langType) + " [" + parentBizName + "]");
                    }
                    // The value is the sequence number stored as a string at 105, so it always
                    // parses.
                    parentBizID = Integer.parseInt(strParentBizID);
                }

                // *******************************
                // 업무 정보를 넣는다. C_BIZ 정보
                // 순서 및 디스플레이 깊이는 0을 입력한다.
                // *******************************
                String queryForBizInsert = "INSERT INTO C_BIZ(BIZ_ID, BIZ_NM, BIZ_DESC, DISPLAY_DEPTH, DISPLAY_ORDER, CRE_ID, CRE_DT, DEL_YN, EDIT_YN) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";
                Object[] data = new Object[9];
                data[0] = new Integer(bizID);
                data[1] = bizName;
                data[2] = bizDesc;
                data[3] = new Integer(0);
                data[4] = new Integer(0);
                data[5] = new Integer(loginID);
                // The 14-digit yyyyMMddHHmmss form is used for CRE_DT.
                data[6] = DateHelper.format(new Date(), "yyyyMMddHHmmss");
                data[7] = "N";
                data[8] = "Y";
                query.executeBaseQuery(queryForBizInsert, data); // C_BIZ 테이블에 입력한다.

                // ***************************************************************************************
                // C_PKG_BIZ_MAP
                // ***************************************************************************************
                String queryForPKGBizMapInsert = "INSERT INTO C_PKG_BIZ_MAP(PKG_ID, PAR_BIZ_ID, BIZ_ID) VALUES(?, ?, ?)";
                Object[] data2 = new Object[3];
                data2[0] = new Integer(3); // 업무의 PKG_ID 는 무조건 3이다. 고정값
                data2[1] = new Integer(parentBizID); // 상위 업무 아이디
                data2[2] = new Integer(bizID); // 업무 아이디
                query.executeBaseQuery(queryForPKGBizMapInsert, data2); // C_PKG_BIZ_MAP
                // 테이블에
                // 입력한다.

                // ***************************************************************************************
                // c_biz_dep_map
                // ***************************************************************************************
                String queryFordep_mapInsert = "INSERT INTO c_biz_dep_map(biz_id, dep_id) VALUES(?, ?)";
                Object[] data3 = new Object[2];
                data3[0] = new Integer(bizID); // 업무 아이디
                data3[1] = new Integer(0); // 부서 아이디는 0
                query.executeBaseQuery(queryFordep_mapInsert, data3); // c_biz_dep_map 테이블에
                // 입력한다.
            }

            outputHash.put("RESULT", msgCode.getCCdNm("6063", langType));

            query.commit();

            return outputHash;

        } catch (BaseSQLException e) {
            // Roll back, log and rethrow. The finally block closes the query on every path.
            query.rollback();
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            query.rollback();
            throw e;
        } finally {
            query.close();

        }
    }

}
