// Stand-in for the APSecurity SDK's SecurityStorageUtils (closed SDK, not served by any registry): values kept
// by file and key in the app's private preferences (the SDK's own encryption of them is not part of this
// build).
package com.alipay.security.mobile.module.localstorage;

import android.content.Context;

public class SecurityStorageUtils {
    public static String readData(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void writeData(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
