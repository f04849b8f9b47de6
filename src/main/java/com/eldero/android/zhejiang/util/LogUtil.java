package com.eldero.android.zhejiang.util;

import android.util.Log;

/**
 * The older app's debug log.
 */
public class LogUtil {

	private static final String TAG = "zhejiang";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
