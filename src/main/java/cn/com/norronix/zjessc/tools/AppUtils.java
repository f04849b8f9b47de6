package cn.com.norronix.zjessc.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.norronix.zjessc.ZjEsscSDK;

/**
 * Package information for the request headers and the device id sent as "mac"/"deviceId".
 */
public class AppUtils {

    public static class AppInfo {
        private final String packageName;
        private final String versionName;
        private final int versionCode;

        AppInfo(String packageName, String versionName, int versionCode) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    /**
     * The host app's package, or null when the package manager does not know it.
     */
    public static AppInfo getAppInfo() {
        Context context = ZjEsscSDK.getConfig().context;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.packageName, pi.versionName, pi.versionCode);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * The device's ANDROID_ID, or "" when none can be read.
     */
    public static String getRegistrationId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
