/*
 * Keeps one process-wide loading dialog, so one plugin can open it and another can close it.
 * showPreloader creates and shows a fresh LoadingDialog only when none is showing. hidePreloader
 * dismisses the dialog and drops the reference.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.content.Context;

public class PreloaderHolder {
  private static PreloaderHolder instance;
  private volatile LoadingDialog loadingDialog;

  private PreloaderHolder() {
  }

  /**
   * While a dialog is showing, a repeat call is ignored, and its text and spinner are not updated.
   */
  public void showPreloader(Context context, String displayedText, boolean displayedActivityBar) {
    if (loadingDialog == null || !loadingDialog.isShowing()) {
      loadingDialog = new LoadingDialog(context);
      loadingDialog.show(displayedText, displayedActivityBar);
    }
  }

  public void hidePreloader() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    loadingDialog = null;
  }

  public static PreloaderHolder getInstance() {
    if (instance == null) {
      synchronized (PreloaderHolder.class) {
        if (instance == null) {
          instance = new PreloaderHolder();
        }
      }
    }
    return instance;
  }
}
