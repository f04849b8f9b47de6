/*
 * Connects RegisterFailedActivity's views to its fields and attaches four click handlers, then
 * undoes all of it in unbind. The constructor looks up each view by id under the source view, so
 * every id must exist in the inflated layout with the expected widget type. The four clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run only once, because a second call finds target null
 * and throws.
 */
package com.ali.zw.biz.account.personal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class RegisterFailedActivity_ViewBinding<T extends RegisterFailedActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null as meaning the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.rlBack so unbind can still reach the view and remove its listener after
   * clearing the activity's field.
   */
  private View rlBackView;

  private View tvLoginView;

  private View tvTakeBackPhoneNumView;

  private View tvForgetPwdView;

  /**
   * The description strings name the field and method that need each view, and they appear in the
   * exception thrown when an id is missing or has the wrong type.
   */
  @UiThread
  public RegisterFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps, because the uncast View is also needed for
    // the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap calls setRlBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    // Views without handlers are found and cast in one call, and nothing here keeps them for
    // unbind.
    target.tvRegisterPhone = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_register_phone, "field 'tvRegisterPhone'", TextView.class);
    target.tvUsedAccount = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_used_account, "field 'tvUsedAccount'", TextView.class);
    target.tvAuthLevel = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_auth_level, "field 'tvAuthLevel'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_login, "field 'tvLogin' and method 'setTvLogin'");
    target.tvLogin = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvLogin();
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_take_back_phone_num, "field 'tvTakeBackPhoneNum' and method 'setTvTakeBackPhoneNum'");
    target.tvTakeBackPhoneNum = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_take_back_phone_num, "field 'tvTakeBackPhoneNum'", TextView.class);
    tvTakeBackPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvTakeBackPhoneNum();
      }
    });
    // tv_title comes from the router R class, like rl_back, while the other ids here come from the
    // activity package's R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'setTvForgetPwd'");
    target.tvForgetPwd = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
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
    // Guards against a second unbind, which would otherwise hit the view fields that were already
    // nulled.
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

    // Removing the listeners breaks the path from each view back to target through the anonymous
    // listener.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvTakeBackPhoneNumView.setOnClickListener(null);
    tvTakeBackPhoneNumView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;

    // Cleared last so any later unbind call fails at the guard above.
    this.target = null;
  }
}
