/*
 * Reusable loading dialog with a message and an optional spinner. show(String, boolean) updates
 * both and opens the dialog only if it is not already showing, so repeated calls just refresh the
 * content.
 */
package com.ali.zw.foundation.jupiter.hybrid.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.zw.jupiter.R;

public class LoadingDialog extends Dialog {
    TextView mTextView;
    ProgressBar mProgressBar;
    public LoadingDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        // The text view id comes from the router module's R class, while the spinner's id comes
        // from this module's.
        mTextView = (TextView) findViewById(com.ali.zw.router.R.id.tv_text);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_load);
        // Touching outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
    }

    public void show(String str,boolean isShowProgressbar) {
        mTextView.setText(str);

        if (isShowProgressbar) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

        if (!isShowing()) {
            show();
        }
    }
}
