package com.eldero.android.platform.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times of the older app's lists and requests, from milliseconds. */
public class TimeConvertUtil {

	/** The day, as 2016-05-04. */
	public static String formatDate2(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
	}

	/** The second, as 2016-05-04 13:07:09 (the timestamp of a signed request). */
	public static String formatDate4(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}
}
