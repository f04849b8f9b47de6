package com.midanor.zhengwuwang.ddhybridengine.mapbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * The navigation screen's error box: the message and an OK button, which also closes the screen
 * when the box was made with finishOnClose.
 */
public class MessageBox {

    private final Context mContext;
    private final boolean mFinishOnClose;

    public MessageBox(Context context, boolean finishOnClose) {
        mContext = context;
        mFinishOnClose = finishOnClose;
    }

    public void showDialog(String message) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (mFinishOnClose && mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                })
                .show();
    }
}
