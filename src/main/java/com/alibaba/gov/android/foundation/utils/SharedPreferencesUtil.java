package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * The gov SDK's own preferences file, reached through the injected Application.
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "alibaba_gov_sp";

    public static SharedPreferences getSharedPreferences() {
        return ApplicationAgent.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }
}
