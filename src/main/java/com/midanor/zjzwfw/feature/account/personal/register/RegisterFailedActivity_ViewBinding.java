/*
 * Connects RegisterFailedActivity's annotated fields and click handlers to views found inside a
 * given root view. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the target. The four clickable views also get listeners that call the matching
 * handler method on the activity. unbind clears every field and listener, and it can run only
 * once, since a second call finds target null and throws.
 */
package com.midanor.zjzwfw.feature.account.personal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.dtbase.R;

public class RegisterFailedActivity_ViewBinding<T extends RegisterFailedActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept here so unbind can still remove their listeners after
   * clearing the target's fields.
   */
  private View viewRlBack;

  private View viewTvLogin;

  private View viewTvTakeBackPhoneNum;

  private View viewTvForgetPwd;

  @UiThread
  public RegisterFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler that need this view, and it goes
    // into the error raised when the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // Clicks go through the debouncing listener, which ignores extra clicks that arrive before it
    // re-enables, so a fast double tap runs setRlBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    // Views with no click handler are found and cast in one call and are not kept for unbinding.
    target.tvRegisterPhone = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_register_phone, "field 'tvRegisterPhone'", TextView.class);
    target.tvUsedAccount = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_used_account, "field 'tvUsedAccount'", TextView.class);
    target.tvAuthLevel = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_auth_level, "field 'tvAuthLevel'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_login, "field 'tvLogin' and method 'setTvLogin'");
    target.tvLogin = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvLogin();
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_take_back_phone_num, "field 'tvTakeBackPhoneNum' and method 'setTvTakeBackPhoneNum'");
    target.tvTakeBackPhoneNum = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_take_back_phone_num, "field 'tvTakeBackPhoneNum'", TextView.class);
    viewTvTakeBackPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvTakeBackPhoneNum();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'setTvForgetPwd'");
    target.tvForgetPwd = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvForgetPwd();
      }
    });
    target.tvMakeSureUserId = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_make_sure_user_id, "field 'tvMakeSureUserId'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_user, "field 'tvUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvRegisterPhone = null;
    target.tvUsedAccount = null;
    target.tvAuthLevel = null;
    target.tvLogin = null;
    target.tvTakeBackPhoneNum = null;
    target.tvTitle = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvForgetPwd = null;
    target.tvMakeSureUserId = null;
    target.tvUser = null;

    // Listeners are detached before the view references are dropped so the views stop calling into
    // the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvTakeBackPhoneNum.setOnClickListener(null);
    viewTvTakeBackPhoneNum = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;

    // Clearing target last is what makes a repeated unbind throw.
    this.target = null;
  }
}
