/* Stand-in for the jspeed framework (not available): one-way password digest (SHA-256, hex). */
package jspeed.base.util;

import java.security.MessageDigest;

public class Cipher {
	public static String parseCipher(String plain) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(plain.getBytes("UTF-8"));
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
		}
		return hex.toString();
	}
}
