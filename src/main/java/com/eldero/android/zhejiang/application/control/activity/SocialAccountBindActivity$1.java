/*
 * Handles the two buttons of the unbind confirmation dialog opened by
 * SocialAccountBindActivity.showDialog, holding the owning activity so the native onPositive and
 * onNegative handlers can reach it.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;

class SocialAccountBindActivity$1
  extends MaterialDialog.ButtonCallback
{
  /**
   * Set only by the constructor and never reassigned in the shown code.
   */
  SocialAccountBindActivity this$0;
  
  // Method bodies are supplied at runtime by the hot-fix loader
  static {
    fixHelper.fixfunc(new int[]{994, 995, 996});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  SocialAccountBindActivity$1(SocialAccountBindActivity activity) {
    this$0 = activity;
  }
  
  @Override
  public native void onNegative(MaterialDialog dialog);
  
  @Override
  public native void onPositive(MaterialDialog dialog);
}
