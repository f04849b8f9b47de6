// Stand-in for the Alipay push SDK's MiuiDetector (closed SDK, not served by any registry): whether the
// device is a Xiaomi one (its manufacturer).
package com.alipay.pushsdk.thirdparty.xiaomi;

import android.content.Context;
import android.os.Build;

public class MiuiDetector {
    public static boolean isXiaomi(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
