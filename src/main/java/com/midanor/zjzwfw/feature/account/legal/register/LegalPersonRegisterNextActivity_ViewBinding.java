/*
 * Binds the views of the legal-person registration form into fields of the target activity and
 * routes clicks on the back row, the get-code button, the agreement text and the next button to
 * its single btnClick method. The constructor does every lookup and listener hookup at once and
 * keeps its own reference to each of the four clickable views. unbind later clears the activity's
 * fields, detaches those listeners and drops the target, and it can succeed only once per binding.
 */
package com.midanor.zjzwfw.feature.account.legal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.dtbase.R;

public class LegalPersonRegisterNextActivity_ViewBinding<T extends LegalPersonRegisterNextActivity> implements Unbinder {
  protected T target;

  /**
   * These four untyped references are held only so that unbind can remove their click listeners;
   * the activity's own fields hold the same view objects under their concrete widget types.
   */
  private View rlBackView;

  private View btnGetVerificationView;

  private View tvAgreementView;

  private View btnNextView;

  @UiThread
  public LegalPersonRegisterNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // the message, so a layout missing any of these ids fails at bind time rather than later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'btnClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, and every clickable view ends up in target.btnClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInputUserName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_user_name, "field 'etInputUserName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputVerification = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_verification, "field 'etInputVerification'", EditText.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.btn_get_verification, "field 'btnGetVerification' and method 'btnClick'");
    target.btnGetVerification = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.btn_get_verification, "field 'btnGetVerification'", TextView.class);
    btnGetVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_agreement, "field 'tvAgreement' and method 'btnClick'");
    target.tvAgreement = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // The agent fields are looked up by ids named et_input_manager_*, so the layout must carry
    // those ids even though the activity fields use the agent names.
    target.etAgentName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_manager_name, "field 'etAgentName'", EditText.class);
    target.etAgentNumber = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_manager_id, "field 'etAgentNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after the binding was cleared, fails here instead of
    // dereferencing the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The click listeners capture target, so the views stop referencing the activity only when
    // both these field clears and the setOnClickListener(null) calls below have run.
    target.rlBack = null;
    target.tvTitle = null;
    target.etInputUserName = null;
    target.etInputPhone = null;
    target.etInputVerification = null;
    target.btnGetVerification = null;
    target.tvAgreement = null;
    target.btnNext = null;
    target.etAgentName = null;
    target.etAgentNumber = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnGetVerificationView.setOnClickListener(null);
    btnGetVerificationView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Setting target to null is what makes any later unbind call throw at the guard above.
    this.target = null;
  }
}
