// Stand-in for the Alipay push SDK's MiuiDetector (closed SDK, not served by any registry): whether the
// device is a Xiaomi one (its manufacturer), and whether it runs MIUI (a MIUI version in the system properties).
package com.alipay.pushsdk.thirdparty.xiaomi;

import android.content.Context;
import android.os.Build;

public class MiuiDetector {
    public static boolean isXiaomi(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiPhoneAndMiui() {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String miui = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.miui.ui.version.name", "");
            return !miui.isEmpty();
        } catch (Throwable e) {
            return false;
        }
    }
}
