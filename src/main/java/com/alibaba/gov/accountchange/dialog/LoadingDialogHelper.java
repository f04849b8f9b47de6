/*
 * Shows a loading dialog over the given activity and returns it, so the caller can later pass it
 * to hideLoading, which ignores null.
 */
package com.alibaba.gov.accountchange.dialog;

import android.app.Activity;

import com.ali.zw.framework.widget.BaseLoadingDialog;

public class LoadingDialogHelper {
    public static BaseLoadingDialog showLoading(Activity activity) {
        BaseLoadingDialog dialog = new BaseLoadingDialog(activity);
        dialog.show();
        return dialog;
    }

    public static void hideLoading(BaseLoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
