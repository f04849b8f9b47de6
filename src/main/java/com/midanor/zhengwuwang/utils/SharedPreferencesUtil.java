package com.midanor.zhengwuwang.utils;

/**
 * The older app's name for the app's preferences: the same store as the live
 * com.ali.zw.framework.tools.SharedPreferencesUtil, so both apps' screens read one login state.
 */
public class SharedPreferencesUtil extends com.ali.zw.framework.tools.SharedPreferencesUtil {

    /** Removes one stored value of the signed-in user, e.g. "access_token" on sign-out. */
    public static void clearUser(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }
}
