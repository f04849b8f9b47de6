/*
 * Routes SDK logging under one fixed tag to the other LogUtils class, dropping empty content and
 * throwables with no message; forcedPrint writes straight to android.util.Log at error level.
 */
package cn.com.norronix.zjessc.tools;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    private static final String TAG = "ZjEsscSDK";

    private LogUtils() {

    }

    public static void i(String content) {
        if (!TextUtils.isEmpty(content)) {
            com.pingan.ai.request.biap.net.LogUtils.i(TAG, content);
        }
    }

    public static void e(String content) {
        if (!TextUtils.isEmpty(content)) {
            com.pingan.ai.request.biap.net.LogUtils.e(TAG, content);
        }
    }

    public static void e(Throwable tr) {
        if (tr != null && !TextUtils.isEmpty(tr.getMessage())) {
            com.pingan.ai.request.biap.net.LogUtils.e(TAG, tr.getMessage());
        }
    }

    /**
     * Only the throwable's message is logged; content is not written.
     */
    public static void e(String content, Throwable tr) {
        if (tr != null && !TextUtils.isEmpty(tr.getMessage())) {
            com.pingan.ai.request.biap.net.LogUtils.e(TAG, tr.getMessage());
        }
    }

    public static void forcedPrint(String content) {
        if (!TextUtils.isEmpty(content)) {
            Log.e(TAG, content);
        }
    }
}
