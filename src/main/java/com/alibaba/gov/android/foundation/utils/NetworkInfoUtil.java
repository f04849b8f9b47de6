package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Network state reported to the config and upgrade servers, and the app's User-Agent part.
 */
public class NetworkInfoUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    public static int getNetworkState() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ApplicationAgent.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
            return NETWORK_OTHER;
        } catch (Exception e) {
            GLog.e("NetworkInfoUtil", e.getMessage());
            return NETWORK_NONE;
        }
    }

    /**
     * The app's part of the User-Agent: package name and version.
     */
    public static String getUA() {
        Context context = ApplicationAgent.getApplication();
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            GLog.e("NetworkInfoUtil", e.getMessage());
        }
        return "GovApp/" + context.getPackageName() + "/" + version;
    }
}
