/*
 * Connects RegisterFailedActivity to its layout: it looks up twelve views under the source view
 * and stores them in the activity's fields. It also attaches click listeners to four of them, each
 * calling the matching handler method on the activity. unbind reverses this work by nulling the
 * fields, removing the listeners and dropping the target, and may run only once.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

public class RegisterFailedActivity_ViewBinding<T extends RegisterFailedActivity> implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; set to null when unbind ends.
   */
  protected T target;

  /**
   * The clickable views are held here so that unbind can detach their listeners.
   */
  private View rlBackView;

  private View tvLoginView;

  private View tvTakeBackPhoneNumView;

  private View tvForgetPwdView;

  @UiThread
  public RegisterFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // A debouncing listener ignores further clicks that arrive before a previous click has been
    // released, so a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    // Views without a click handler are found and cast in one call, with no extra reference kept.
    target.tvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'tvRegisterPhone'", TextView.class);
    target.tvUsedAccount = Utils.findRequiredViewAsType(source, R.id.tv_used_account, "field 'tvUsedAccount'", TextView.class);
    target.tvAuthLevel = Utils.findRequiredViewAsType(source, R.id.tv_auth_level, "field 'tvAuthLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'setTvLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_back_phone_num, "field 'tvTakeBackPhoneNum' and method 'setTvTakeBackPhoneNum'");
    target.tvTakeBackPhoneNum = Utils.castView(view, R.id.tv_take_back_phone_num, "field 'tvTakeBackPhoneNum'", TextView.class);
    tvTakeBackPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvTakeBackPhoneNum();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'setTvForgetPwd'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvForgetPwd();
      }
    });
    target.tvMakeSureUserId = Utils.findRequiredViewAsType(source, R.id.tv_make_sure_user_id, "field 'tvMakeSureUserId'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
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

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvTakeBackPhoneNumView.setOnClickListener(null);
    tvTakeBackPhoneNumView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;

    this.target = null;
  }
}
