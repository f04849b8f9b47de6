/*
 * A dialog from the dialog_loading layout that shows a text and an optional progress spinner.
 * Touching outside it does not close it.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.jupiter.plugin.R;

public class LoadingDialog extends Dialog {

  TextView mTextView;
  ProgressBar mProgressBar;

  public LoadingDialog(@NonNull Context context) {
    super(context);
    setContentView(R.layout.dialog_loading);
    mTextView = (TextView) findViewById(R.id.tv_text);
    mProgressBar = (ProgressBar) findViewById(R.id.pb_load);
    setCanceledOnTouchOutside(false);
  }

  /**
   * Updates the text and spinner visibility on every call, but calls show() only when the dialog
   * is not visible. A second call on a showing dialog therefore just changes its content.
   */
  public void show(String text, boolean showIcon) {
    mTextView.setText(text);
    if (showIcon) {
      mProgressBar.setVisibility(View.VISIBLE);
    } else {
      mProgressBar.setVisibility(View.GONE);
    }
    if (!isShowing()) {
      show();
    }
  }
}
