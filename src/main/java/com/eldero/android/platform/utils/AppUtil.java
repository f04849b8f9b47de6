package com.eldero.android.platform.utils;

import android.content.Context;

import com.eldero.android.platform.utils.httpRequest.NetStateUtil;

/** App-wide checks of the older app's web screens. */
public class AppUtil {

	public static boolean isNetConnected(Context context) {
		return NetStateUtil.NetworkIsAvailable(context);
	}
}
