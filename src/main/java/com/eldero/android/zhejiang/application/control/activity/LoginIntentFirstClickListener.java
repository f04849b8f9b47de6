/*
 * Debounced click listener that LoginIntent_ViewBinding attaches to the user_to_login button; it
 * keeps the binding and the target screen, and its doClick body is native, bound when the static
 * block runs at class load.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

 class LoginIntentFirstClickListener extends DebouncingOnClickListener {

  LoginIntent target;
  LoginIntent_ViewBinding binding;
    static {
      fixHelper.fixfunc(new int[]{10418, 10419});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }
    

  LoginIntentFirstClickListener(LoginIntent_ViewBinding binding, LoginIntent target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public native void doClick(View p0);
  
}
