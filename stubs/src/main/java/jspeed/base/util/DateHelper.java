/* Stand-in for the jspeed framework (not available): date formatting helpers. */
package jspeed.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String currentTime(String pattern) {
		return format(new Date(), pattern);
	}

	public static Date toUtilDate(String value, String pattern) throws Exception {
		return new SimpleDateFormat(pattern).parse(value);
	}
}
