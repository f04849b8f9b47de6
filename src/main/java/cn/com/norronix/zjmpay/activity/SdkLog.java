/*
 * Logging helpers tagged ZjMedicalPaySDK that drop null or empty text. Every helper except
 * systemError goes through LogUtils, while systemError writes straight to android.util.Log.
 */
package cn.com.norronix.zjmpay.activity;

import android.text.TextUtils;
import android.util.Log;

import com.pingan.ai.request.biap.net.LogUtils;

public class SdkLog {

    public static void info(String info) {
        if (!TextUtils.isEmpty(info)) {
            LogUtils.i("ZjMedicalPaySDK", info);
        }
    }

    public static void exception(String msg, Throwable e) {
        // Only the throwable's message is logged, so an exception without a message produces no
        // output.
        if (e == null) return;
        if (!TextUtils.isEmpty(e.getMessage())) {
            LogUtils.e("ZjMedicalPaySDK", "" + e.getMessage());
        }

    }

    public static void exception(Throwable e) {
        if (e == null) return;
        if (!TextUtils.isEmpty(e.getMessage())) {
            LogUtils.e("ZjMedicalPaySDK", "" + e.getMessage());
        }
    }

    public static void error(String error) {
        if (!TextUtils.isEmpty(error)) {
            LogUtils.e("ZjMedicalPaySDK", "" + error);
        }
    }

    public static void systemError(String error) {
        if (!TextUtils.isEmpty(error)) {
            Log.e("ZjMedicalPaySDK", error);
        }
    }

}
