package cn.com.norronix.zjmpay.util;

import android.content.Context;

import cn.com.norronix.zjmpay.ZjMedicalPaySDK;

/**
 * 以错误码500上报错误。
 */
public class ErrorReportHelper {
    /**
     * Always reports with code "500". The SDK config and its messenger must already be set.
     */
    public static void reportError(Context context, String message) {

        ZjMedicalPaySDK.getConfig().messenger.report(context, "500", message);

    }
}
