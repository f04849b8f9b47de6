/*
 * Thin static accessors over android.os.Build for the SDK level, manufacturer and model; the model
 * is trimmed, and a null model becomes an empty string.
 */
package cn.com.norronix.zjmpay.activity;

import android.os.Build;

public final class BuildUtils {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("", "");
        } else {
            model = "";
        }
        return model;
    }
}
