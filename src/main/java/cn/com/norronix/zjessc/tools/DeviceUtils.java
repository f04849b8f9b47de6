package cn.com.norronix.zjessc.tools;

import android.os.Build;

/**
 * Device fields sent in the SDK's request headers.
 */
public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
