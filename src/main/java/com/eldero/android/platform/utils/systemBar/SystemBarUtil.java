package com.eldero.android.platform.utils.systemBar;

import android.app.Activity;
import android.os.Build;

/** Tints the status bar of a screen with a colour resource. */
public class SystemBarUtil {

	public static void setWindowBar(Activity activity, int colorRes) {
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
		}
	}
}
