/*
 * Forwards an error message, together with the fixed code "500", to the reporter held in the SDK
 * config.
 */
package cn.com.norronix.zjmpay.activity;

import android.content.Context;

import cn.com.norronix.zjmpay.ZjMedicalPaySDK;

public class PayErrorReporter {
    public static void report(Context context, String message) {
        ZjMedicalPaySDK.getConfig().messenger.report(context, "500", message);
    }
}
