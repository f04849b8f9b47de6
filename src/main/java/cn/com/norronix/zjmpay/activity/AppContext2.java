/*
 * Static shortcuts that read the Context held in the SDK's global config and that Context's
 * package name.
 */
package cn.com.norronix.zjmpay.activity;

import android.content.Context;

import cn.com.norronix.zjmpay.ZjMedicalPaySDK;

public final class AppContext2 {
    public static Context getContext() {
        return ZjMedicalPaySDK.getConfig().getContext();
    }

    public static String getPackageName2() {
        return ZjMedicalPaySDK.getConfig().getContext().getPackageName();
    }
}
