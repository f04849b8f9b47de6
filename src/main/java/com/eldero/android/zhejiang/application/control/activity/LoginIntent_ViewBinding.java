/*
 * ButterKnife-style view binder for LoginIntent. The constructor looks up the login button and the
 * back bar in source, stores them in the target's fields and gives each its own debounced click
 * listener. It keeps both views for unbind, whose body is native and bound at class load.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;

public class LoginIntent_ViewBinding<T extends LoginIntent> implements Unbinder {
  static {
    fixHelper.fixfunc(new int[]{6056, 6057});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  

  protected T target;

  private View firstView;
  private View secondView;

  @UiThread
  public LoginIntent_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails with the given description if the view is missing, so both ids must
    // exist in the inflated layout.
    firstView = Utils.findRequiredView((View) source,
        R.id.user_to_login, "field 'userToLogin' and method 'onClick'");
    target.userToLogin = Utils.castView(firstView, R.id.user_to_login, "field 'userToLogin'", Button.class);

    LoginIntentFirstClickListener firstListener = new LoginIntentFirstClickListener(this, target);
    firstView.setOnClickListener(firstListener);

    // The back bar's id comes from the platform R class, not the app's, matching the @BindView on
    // LoginIntent.
    secondView = Utils.findRequiredView((View) source,
        com.eldero.platform.R.id.top_back_rl, "field 'topBackRl' and method 'onClick'");
    target.topBackRl = Utils.castView(secondView, com.eldero.platform.R.id.top_back_rl, "field 'topBackRl'", RelativeLayout.class);

    LoginIntentSecondClickListener secondListener = new LoginIntentSecondClickListener(this, target);
    secondView.setOnClickListener(secondListener);

  }

  @Override
  @CallSuper
  public native void unbind();
}
