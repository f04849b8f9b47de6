/*
 * Logging helpers under the tag ZjMedicalPaySDK that write nothing for null or empty text. Most go
 * through LogUtils, while logNativeError calls android.util.Log directly.
 */
package cn.com.norronix.zjmpay.util;

import android.text.TextUtils;
import android.util.Log;

import com.pingan.ai.request.biap.net.LogUtils;

public class SdkLogger {
    public static void info(String info) {

        if (!TextUtils.isEmpty(info)) {
            LogUtils.i("ZjMedicalPaySDK", info);
        }
    }

    public static void error(String error, Throwable exception) {

        // Only the throwable's message is logged, so a null throwable, or one with an empty
        // message, produces no output.
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            LogUtils.e("ZjMedicalPaySDK", exception.getMessage());
        }

    }

    public static void error(Throwable exception) {
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            LogUtils.e("ZjMedicalPaySDK", exception.getMessage());
        }

    }

    public static void logError(String log) {
        if (!TextUtils.isEmpty(log)) {

            LogUtils.e("ZjMedicalPaySDK", log);
        }
    }

    public static void logNativeError(String log) {
        if (!TextUtils.isEmpty(log)) {

            Log.e("ZjMedicalPaySDK", log);
        }
    }
}
