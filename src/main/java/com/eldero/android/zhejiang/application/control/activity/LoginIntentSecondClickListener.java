/*
 * Debounced click listener that LoginIntent_ViewBinding attaches to the top_back_rl back bar; it
 * keeps the binding and the target screen, and its doClick body is native, bound when the static
 * block runs at class load.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

 class LoginIntentSecondClickListener extends DebouncingOnClickListener {

  LoginIntent target;
  LoginIntent_ViewBinding binding;
    static {
      fixHelper.fixfunc(new int[]{8053, 8054});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }
    

  LoginIntentSecondClickListener(LoginIntent_ViewBinding binding, LoginIntent target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public native void doClick(View p0);
  
}
