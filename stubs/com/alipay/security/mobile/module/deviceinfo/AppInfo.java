// Stand-in for the APSecurity SDK's AppInfo (closed SDK, not served by any registry): the app's version name.
package com.alipay.security.mobile.module.deviceinfo;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
