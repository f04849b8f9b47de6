package com.ali.zw.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import com.eldero.android.zhejiang.activity.R;

/**
 * Asks a logged-in user to also register with the 浙里服务 service: the checkbox state is reported
 * when confirm is pressed. Built but not shown; the caller calls show().
 */
public class ZgzwfwDialog {

    public interface OnConfirmListener {
        void onConfirm(boolean checked);
    }

    public static Dialog registerZgzwfw(Context context, final OnConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.AppDialog_Confirm);
        dialog.setContentView(R.layout.dialog_zgzwfw);
        final CheckBox checkBox = dialog.findViewById(R.id.cb_register_zgzwfw);
        // Dismissed before the callback runs, so the callback can open another dialog.
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm(checkBox.isChecked());
        });
        // Outside touches do not close it; the back key still can, without a callback.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
