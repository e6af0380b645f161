/* Stand-in for the jspeed framework (not available): string helpers. */
package jspeed.base.util;

import java.util.ArrayList;

public class StringHelper {
	/** Splits on the separator; a null value gives no items. */
	public static String[] split(String value, char separator) {
		if (value == null) return new String[0];
		ArrayList list = new ArrayList();
		int start = 0;
		for (int i = value.indexOf(separator); i >= 0; i = value.indexOf(separator, start)) {
			list.add(value.substring(start, i).trim());
			start = i + 1;
		}
		list.add(value.substring(start).trim());
		return (String[]) list.toArray(new String[list.size()]);
	}

	/** Replaces every occurrence of token, taken literally. */
	public static String replaceStr(String src, String token, String replacement) {
		if (src == null) return null;
		return src.replace(token, replacement);
	}

	/** Gives ifEmpty when value is null or empty. */
	public static String evl(String value, String ifEmpty) {
		return value == null || value.length() == 0 ? ifEmpty : value;
	}
}
