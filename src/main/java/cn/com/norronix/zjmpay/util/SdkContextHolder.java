/*
 * Reads the Context and its package name from ZjMedicalPaySDK.getConfig() on every call; nothing
 * is cached here.
 */
package cn.com.norronix.zjmpay.util;

import android.content.Context;

import cn.com.norronix.zjmpay.ZjMedicalPaySDK;

/**
 * 持有SDK的上下文。
 */
public final class SdkContextHolder {
    public static Context getContext() {

        return ZjMedicalPaySDK.getConfig().getContext();

    }

    public static String getPackageName2() {
        return ZjMedicalPaySDK.getConfig().getContext().getPackageName();
    }
}
