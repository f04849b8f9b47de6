/*
 * Stores which runtime environment the app targets as four boolean flags in shared preferences,
 * and reports whether the build is a debug build. setEnv clears every flag before setting the
 * chosen one, so after any setEnv call at most one flag is true.
 */
package com.alibaba.gov.android.foundation.env;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

public class EnvUtil {
    private static final String TAG = "gov_EnvUtil";
    public static final String KEY_PRE = "key_alibaba_gov_env_pre";
    public static final String KEY_RELEASE = "key_alibaba_gov_env_release";
    public static final String KEY_DAILY = "key_alibaba_gov_env_daily";
    public static final String KEY_TEST = "key_alibaba_gov_env_test";

    public static boolean isPre() {
        return SharedPreferencesUtil.getBoolean(EnvUtil.KEY_PRE, false);
    }

    public static boolean isRelease() {
        // An explicit release flag wins. Otherwise release is the fallback when no other flag is
        // set, so a fresh install with no stored flags reports release.
        if (SharedPreferencesUtil.getBoolean(EnvUtil.KEY_RELEASE, false)) {
            return true;
        }
        //if it is not any other env, it should be release env.
        return !isDaily() && !isTest() && !isPre();
    }

    public static boolean isDaily() {
        return SharedPreferencesUtil.getBoolean(EnvUtil.KEY_DAILY, false);
    }

    public static boolean isTest() {
        return SharedPreferencesUtil.getBoolean(EnvUtil.KEY_TEST, false);
    }

    public static void setEnv(String env) {
        // Unknown keys are ignored and the stored flags stay as they are.
        if (!KEY_RELEASE.equals(env) && !KEY_PRE.equals(env) && !KEY_DAILY.equals(env) && !KEY_TEST.equals(env)) {
            return;
        }
        resetEnvStatus();
        SharedPreferencesUtil.putBoolean(env, true);
    }

    private static void resetEnvStatus() {
        SharedPreferencesUtil.putBoolean(KEY_PRE, false);
        SharedPreferencesUtil.putBoolean(KEY_DAILY, false);
        SharedPreferencesUtil.putBoolean(KEY_RELEASE, false);
        SharedPreferencesUtil.putBoolean(KEY_TEST, false);
    }

    public static boolean isDebug() {
        boolean isDebug = false;
        try {
            String packageName = PackageInfoUtil.getPackageName();
            // Reads DEBUG from the BuildConfig class in the app's package by reflection. If the
            // class or field can't be found or read, the exception is logged and false is
            // returned.
            Class<?> objClass = Class.forName(packageName + ".BuildConfig");
            Field field = objClass.getDeclaredField("DEBUG");
            isDebug = field.getBoolean(new Object());
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return isDebug;
    }
}
