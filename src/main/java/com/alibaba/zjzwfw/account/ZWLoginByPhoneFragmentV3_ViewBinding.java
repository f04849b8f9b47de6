/*
 * Binds the phone-login fragment's fields and routes its click handlers to the fragment, following
 * ButterKnife's Unbinder contract. The constructor finds each required view in the fragment's root
 * view and casts it to the field's type. It attaches debounced listeners that call rlBack(),
 * tvNext(), tvAgreement(), btnCaptcha() and tvSwitch(), and keeps those five views here. unbind()
 * nulls every bound field and removes the five listeners; it may run only once.
 */
package com.alibaba.zjzwfw.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.ali.zw.router.R;

public class ZWLoginByPhoneFragmentV3_ViewBinding<T extends ZWLoginByPhoneFragmentV3> implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * These views are retained only so unbind() can detach their click listeners.
   */
  private View rlBackView;

  private View tvNextView;

  private View tvAgreementView;

  private View btnCaptchaView;

  private View tvSwitchView;

  @UiThread
  public ZWLoginByPhoneFragmentV3_ViewBinding(final T target, View source) {
    this.target = target;

    // The imported R is com.ali.zw.router.R, which supplies rl_back and tv_title; the remaining
    // ids use the fully qualified app R class.
    View rlBackV = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'rlBack'");
    target.rlBack = Utils.castView(rlBackV, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = rlBackV;
    // Debouncing ignores a tap that arrives before clicks are re-enabled on the main thread, so
    // double taps do not run rlBack() twice.
    rlBackV.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlBack();
      }
    });
    // Next is bound as both a field and a click handler; tvNext() also applies its own fast-click
    // filter.
    View tvNextV = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.btn_next, "field 'tvNext' and method 'tvNext'");
    target.tvNext = Utils.castView(tvNextV, com.eldero.android.zhejiang.activity.R.id.btn_next, "field 'tvNext'", TextView.class);
    tvNextView = tvNextV;
    tvNextV.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNext();
      }
    });
    View tvAgreementV = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_agreement, "field 'tvAgreement' and method 'tvAgreement'");
    target.tvAgreement = Utils.castView(tvAgreementV, com.eldero.android.zhejiang.activity.R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = tvAgreementV;
    tvAgreementV.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAgreement();
      }
    });
    // The phone field is bound as a TextView to match the fragment's declared type, since it shows
    // a message instead of taking input.
    target.etInputPhone = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_phone, "field 'etInputPhone'", TextView.class);
    target.etInputVerification = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_verification, "field 'etInputVerification'", EditText.class);
    View btnCaptchaV = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.btn_captcha, "field 'btnCaptcha' and method 'btnCaptcha'");
    target.btnCaptcha = Utils.castView(btnCaptchaV, com.eldero.android.zhejiang.activity.R.id.btn_captcha, "field 'btnCaptcha'", CaptchaButton.class);
    btnCaptchaView = btnCaptchaV;
    // This listener calls btnCaptcha(), the same handler the fragment calls itself from initView
    // to send the first code.
    btnCaptchaV.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCaptcha();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View tvSwitchV = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_switch, "field 'tvSwitch' and method 'tvSwitch'");
    target.tvSwitch = Utils.castView(tvSwitchV, com.eldero.android.zhejiang.activity.R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = tvSwitchV;
    tvSwitchV.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSwitch();
      }
    });
    target.cbRegisterZgzwfw = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.cb_register_zgzwfw, "field 'cbRegisterZgzwfw'", CheckBox.class);
    // linearLayout1 is bound as a plain View with no type cast, matching the fragment's View
    // field.
    target.linearLayout1 = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.linearLayout1, "field 'linearLayout1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the ones without click
    // handlers.
    target.rlBack = null;
    target.tvNext = null;
    target.tvAgreement = null;
    target.etInputPhone = null;
    target.etInputVerification = null;
    target.btnCaptcha = null;
    target.tvTitle = null;
    target.tvSwitch = null;
    target.cbRegisterZgzwfw = null;
    target.linearLayout1 = null;

    // Removing the listeners drops their references to the captured fragment, so the views no
    // longer reach it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnCaptchaView.setOnClickListener(null);
    btnCaptchaView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
