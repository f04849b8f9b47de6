package com.alnerel.eztcertsdk.httphelp;

import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog the SDK shows while a certificate operation runs. */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void showDialog(Context context, String message) {
        dismissDialog();
        dialog = ProgressDialog.show(context, null, message, true, false);
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
