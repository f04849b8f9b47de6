package com.eldero.android.zhejiang.util;

/** Text helpers of the older app. */
public class StringUtil {

	/** null (or the text "null" of a JSON reply) becomes "", for pages and requests. */
	public static String changNullToString(String s) {
		return s == null || "null".equals(s) ? "" : s;
	}
}
