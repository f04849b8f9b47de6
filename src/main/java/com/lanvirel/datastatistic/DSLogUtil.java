/*
 * Wraps android.util.Log so each level prints only when LogSwitch reaches that level's number;
 * with LogSwitch at its initial 0 nothing prints.
 */
package com.lanvirel.datastatistic;

import android.util.Log;

class DSLogUtil {

	static final int VERBOSE = 1;
	static final int DEBUG = 2;
	static final int INFO = 3;
	static final int WARN = 4;
	static final int ERROR = 5;
	/**
	 * Higher values enable more levels: at 3, v, d and i print while w and e stay silent; only 5
	 * lets e through.
	 */
	static int LogSwitch = 0;

	public static void v(String Tag, String content) {
		if (LogSwitch >= VERBOSE) {
			Log.v(Tag, content);
		}
	}

	public static void d(String Tag, String content) {
		if (LogSwitch >= DEBUG) {
			Log.d(Tag, content);
		}
	}

	public static void i(String Tag, String content) {
		if (LogSwitch >= INFO) {
			Log.i(Tag, content);
		}
	}

	public static void w(String Tag, String content) {
		if (LogSwitch >= WARN) {
			Log.w(Tag, content);
		}
	}

	public static void e(String Tag, String content) {
		if (LogSwitch >= ERROR) {
			Log.e(Tag, content);
		}	
	}
	

}
