package com.ali.zw.framework.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.zw.framework.utils.ApplicationUtil;

/**
 * Static access to the app's "config" preferences (the file AccountManager and SpUtilKT use).
 * Before registerSPContext has run it falls back to the current Application.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "config";

    private static Context sContext;

    public static void registerSPContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static SharedPreferences getSharedPreferences() {
        if (sContext == null) {
            sContext = ApplicationUtil.context();
        }
        return sContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }
}
