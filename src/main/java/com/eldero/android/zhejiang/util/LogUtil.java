package com.eldero.android.zhejiang.util;

import android.util.Log;

/**
 * The older app's debug log; the Application turns it off with isDebug.
 */
public class LogUtil {

	private static final String TAG = "zhejiang";

	public static boolean isDebug = true;

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, String.valueOf(msg));
		}
	}
}
