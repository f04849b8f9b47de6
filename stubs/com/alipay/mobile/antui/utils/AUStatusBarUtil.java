// Stand-in for the AntUI StatusBarUtil (closed SDK, not served by any registry): the status bar's colour and
// translucency through the platform window calls (Android 5 and later).
package com.alipay.mobile.antui.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class AUStatusBarUtil {
    public static boolean isSupport() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (isSupport()) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static boolean adjustTitleBarTranslucent(Activity activity, int color) {
        if (!isSupport()) {
            return false;
        }
        setStatusBarColor(activity, color);
        return true;
    }

    /** The title bar is pushed below the status bar by the status bar's height. */
    public static boolean adjustTitleBarTranslucent(Activity activity, View titleBar, int color) {
        if (!isSupport()) {
            return false;
        }
        setFullScreenTranslucent(activity, color);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(activity),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        return true;
    }

    public static void setFullScreenTranslucent(Activity activity, int color) {
        if (isSupport()) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            setStatusBarColor(activity, color);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
