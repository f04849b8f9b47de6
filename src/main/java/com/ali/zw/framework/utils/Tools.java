package com.ali.zw.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Screen-size, dp and toast helpers on the context that BaseApplication.preInit registers (the
 * current Application before that).
 */
public class Tools {
    private static Context sContext;

    public static void registerToolsContext(Context context) {
        sContext = context.getApplicationContext();
    }

    private static Context context() {
        if (sContext == null) {
            sContext = ApplicationUtil.context();
        }
        return sContext;
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dp2px(float dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(float px) {
        return px / context().getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    /** The app's version name; empty when the package can't be read. */
    public static String getVersionName() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void showToast(String text) {
        Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
    }
}
