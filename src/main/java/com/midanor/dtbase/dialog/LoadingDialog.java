/*
 * A loading dialog with an optional custom tip that does not close on outside touches.
 */
package com.midanor.dtbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.midanor.dtbase.R;

/**
 * 加载的提示
 */

public class LoadingDialog extends Dialog {

    private String text;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    /**
     * The text is only read in onCreate, which runs on the first show, so it has to come through
     * this constructor.
     */
    public LoadingDialog(Context context, String text) {
        super(context, R.style.CommonDialog);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtbase_dialog_loading);
        TextView tv = (TextView) findViewById(R.id.tv_tip);
        // A null or empty text keeps the tip that the layout defines.
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
        // Only outside touches are blocked, so the back key can still cancel the dialog because
        // setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
    }
}
