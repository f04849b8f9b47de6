package com.alnerel.eztcertsdk.httphelp;

import android.content.Context;

/** What a request shows the user: its progress dialog. */
public class HttpUiTips {
    public static void dismissProgressDialog(Context context) {
        ProgressDialogUtil.dismissDialog();
    }
}
