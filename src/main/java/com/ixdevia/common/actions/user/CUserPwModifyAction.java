/*
 * Changes a user's password inside a transaction. An empty or missing USER_PWD is rejected;
 * otherwise it is encrypted with Cipher.parseCipher, UPD_DT is stamped, and
 * common.CuserDAO.passwdUpdate runs with the request map. The updated row count is returned as
 * RESULT. On failure the transaction rolls back and the exception is rethrown, and the DAO is
 * closed either way.
 */
package com.ixdevia.common.actions.user;

import com.ixdevia.common.actions.CommonAction;
import com.ixdevia.common.dao.CuserDAO;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;

import java.util.Date;
import java.util.HashMap;

import jspeed.base.util.Cipher;
import jspeed.base.util.DateHelper;

public class CUserPwModifyAction extends CommonAction {
	public HashMap execute(HashMap in) throws Exception {
		CuserDAO cuserDAO = null;
		HashMap outputHash = new HashMap();
		try {

			cuserDAO = new CuserDAO();
			cuserDAO.begin();

			ICode msgCode = new CodeImpl();
			
			// The empty-string test is null-safe, so both null and "" throw with the message
			// looked up as code 9920 in langType.
			if ("".equals((String)in.get("USER_PWD")) || in.get("USER_PWD") == null) {
				throw new Exception(msgCode.getCCdNm("9920", langType));
			}
			
			String cipherPwd = Cipher.parseCipher((String) in.get("USER_PWD"));
			

			// The encrypted value replaces the plain password in the caller's map, so only the
			// ciphertext reaches the update.
			in.put("USER_PWD", cipherPwd);

			in.put("UPD_DT", DateHelper.format(new Date(), "yyyyMMddHHmmss") );

			outputHash.put("RESULT",
					String
							.valueOf(cuserDAO.executeUpdate(
									"common.CuserDAO.passwdUpdate", in)));

			cuserDAO.commit();
		} catch (Exception e) {
			// The null check covers a failed DAO construction. A rollback failure is swallowed so
			// the original exception is rethrown.
			try {
				if (cuserDAO != null) {
					cuserDAO.rollback();
				}
			} catch (Exception e1) {
			}
			throw e;
		} finally {
			try {				
				if (cuserDAO != null) {
					cuserDAO.close();
				}
			} catch (Exception e2) {
			}
		} 

		return outputHash;
	}
}
