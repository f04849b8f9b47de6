/*
 * Binds the password-setting screen's views into the activity's fields and sends clicks on the
 * back row, both clear icons, both show-password icons and the finish text to the activity's
 * btnClick. The constructor looks up each id inside source, casts the view to the field's widget
 * type, and keeps its own reference to each of the six clickable views so that unbind can detach
 * their listeners. unbind nulls the nine activity fields and those references, then drops the
 * target. A second call throws.
 */
package com.midanor.zjzwfw.feature.account.legal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.dtbase.R;

public class LegalPersonRegisterSetPwdActivity_ViewBinding<T extends LegalPersonRegisterSetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * These six untyped references to the clickable views are held only for removing their click
   * listeners in unbind; the activity holds the same objects under their concrete types.
   */
  private View rlBackView;

  private View ivClearView;

  private View ivShowPasswordView;

  private View ivClearConfirmView;

  private View tvFinishView;

  private View ivShowConfirmPasswordView;

  @UiThread
  public LegalPersonRegisterSetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when rl_back is missing from source, so
    // an incomplete layout fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'btnClick'");
    // castView checks the found view against RelativeLayout and fails with the field name if the
    // layout uses another widget type at this id.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each clickable view gets its own DebouncingOnClickListener, but all of them call
    // target.btnClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views that are not clickable go through findRequiredViewAsType, which does the lookup and
    // the type check in one call and needs no stored reference.
    target.etSetPassword = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_clear, "field 'ivClear' and method 'btnClick'");
    target.ivClear = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_show_password, "field 'ivShowPassword' and method 'btnClick'");
    target.ivShowPassword = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_clear_confirm, "field 'ivClearConfirm' and method 'btnClick'");
    target.ivClearConfirm = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_clear_confirm, "field 'ivClearConfirm'", ImageView.class);
    ivClearConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.midanor.dtnews.R.id.tv_finish, "field 'tvFinish' and method 'btnClick'");
    target.tvFinish = Utils.castView(view, com.midanor.dtnews.R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_show_confirm_password, "field 'ivShowConfirmPassword' and method 'btnClick'");
    target.ivShowConfirmPassword = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_show_confirm_password, "field 'ivShowConfirmPassword'", ImageView.class);
    ivShowConfirmPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against unbinding twice: after the first call, target is null and the listener
    // views below are null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.etSetPassword = null;
    target.ivClear = null;
    target.ivShowPassword = null;
    target.etConfirmPassword = null;
    target.ivClearConfirm = null;
    target.tvFinish = null;
    target.ivShowConfirmPassword = null;

    // Each listener captured target, so without these calls the views would still reach the
    // activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    ivClearConfirmView.setOnClickListener(null);
    ivClearConfirmView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivShowConfirmPasswordView.setOnClickListener(null);
    ivShowConfirmPasswordView = null;

    // Clearing target is what makes the guard above throw on any later call.
    this.target = null;
  }
}
