/*
 * Binds the views of a phone-registration fragment's layout to that fragment's fields and sends
 * their clicks to its methods of the same names, using ButterKnife's helper calls. The constructor
 * finds each view under the given root and casts it to its field's type. It keeps each of the six
 * clickable views in its own field so that unbind can detach them later. unbind clears the
 * fragment fields, removes those six listeners and drops the target. It may run only once per
 * binding, because a second call throws.
 */
package com.alibaba.zjzwfw.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.alibaba.gov.log.R;

public class ZWRegisterByPhoneFragment_ViewBinding<T extends ZWRegisterByPhoneFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the next five view fields hold the clickable views in bind order (back, next,
   * agreement, clear, captcha, switch); they are kept only so unbind can remove their listeners.
   */
  private View view2131755411;

  private View view2131755547;

  private View view2131755392;

  private View view2131755449;

  private View view2131755535;

  private View view2131755653;

  @UiThread
  public ZWRegisterByPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'rlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131755411 = view;
    // DebouncingOnClickListener swallows a second tap that arrives before the first has been
    // handled, so a quick double tap calls rlBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlBack();
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.btn_next, "field 'tvNext' and method 'tvNext'");
    target.tvNext = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.btn_next, "field 'tvNext'", TextView.class);
    view2131755547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNext();
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_agreement, "field 'tvAgreement' and method 'tvAgreement'");
    target.tvAgreement = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAgreement();
      }
    });
    // The phone and code inputs have no click handler, so they are found and cast in one step and
    // need no view field for unbind.
    target.etInputPhone = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputVerification = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_verification, "field 'etInputVerification'", EditText.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_clear, "field 'ivClear' and method 'ivClear'");
    target.ivClear = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131755449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClear();
      }
    });
    // The checkbox is likewise bound without a listener, so its state must be read from the field.
    target.cbRegisterZgzwfw = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.cb_register_zgzwfw, "field 'cbRegisterZgzwfw'", CheckBox.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.btn_captcha, "field 'btnCaptcha' and method 'btnCaptcha'");
    target.btnCaptcha = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.btn_captcha, "field 'btnCaptcha'", CaptchaButton.class);
    view2131755535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCaptcha();
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_switch, "field 'tvSwitch' and method 'tvSwitch'");
    target.tvSwitch = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view2131755653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSwitch();
      }
    });
  }

  /**
   * Must be called after the constructor and before the fragment's views are discarded, so the
   * fragment stops holding views it no longer shows.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, whose listener removal would otherwise dereference the view
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvNext = null;
    target.tvAgreement = null;
    target.etInputPhone = null;
    target.etInputVerification = null;
    target.ivClear = null;
    target.cbRegisterZgzwfw = null;
    target.btnCaptcha = null;
    target.tvSwitch = null;

    // Each anonymous listener captures target, so clearing it keeps a view that outlives this
    // binding from keeping the fragment alive.
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
    view2131755547.setOnClickListener(null);
    view2131755547 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755449.setOnClickListener(null);
    view2131755449 = null;
    view2131755535.setOnClickListener(null);
    view2131755535 = null;
    view2131755653.setOnClickListener(null);
    view2131755653 = null;

    this.target = null;
  }
}
