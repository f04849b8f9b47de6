/*
 * Shows a short toast message and logs each request with the config flag. The plain system toast
 * is used when the config asks for it or the context is not an Activity; the other branch logs and
 * falls back to the system toast only if that logging throws.
 */
package com.alibaba.android.tesseract.container.vfw.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.alibaba.android.tesseract.core.utils.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;

/**
 * 提示框封装
 */
public class UToast {
    private static final String TAG = "UToast";

    public static void showToast(@NonNull Context context, CharSequence msg) {
        boolean useSystemToast = ConfigUtils.useSystemToast();

        LogUtils.e(TAG, "useSystemToast: " + useSystemToast + ",msg: " + msg);

        // For example, an Application context always takes the system toast path, whatever the
        // config says.
        if (useSystemToast || !(context instanceof Activity)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            try {
                LogUtils.e(TAG, "use TBToast");
            } catch (Throwable e) {
                LogUtils.e(TAG, "TBActivityToast has exception: " + e.getMessage());
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
