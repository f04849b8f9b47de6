/*
 * A loading dialog in the CommonDialog style whose tip text is replaced only when the constructor
 * was given a non-empty text, and which stays open when the user touches outside it.
 */
package com.ali.zw.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

public class BaseLoadingDialog extends Dialog {
    private String text;
    public BaseLoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }
    public BaseLoadingDialog(Context context, String text) {
        super(context, R.style.CommonDialog);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtbase_dialog_loading);
        TextView textView = findViewById(cn.com.norronix.zjmpay.R.id.tv_tip);
        // Null or empty text leaves the tip with whatever text the layout itself defines.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // This covers outside touches only; the back key's cancel behaviour is not changed by this
        // call.
        setCanceledOnTouchOutside(false);
    }
}
