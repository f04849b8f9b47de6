/*
 * Binds the nine view fields of GetBackMobileSendMsgCodeActivity from an inflated view and clears
 * them again in unbind. The binding attaches no click listeners, because the activity sets its own
 * listeners in addListeners.
 */
package com.ali.zw.biz.account.personal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class GetBackMobileSendMsgCodeActivity_ViewBinding<T extends GetBackMobileSendMsgCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout missing any of these ids throws during binding.
   */
  @UiThread
  public GetBackMobileSendMsgCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The header views use the router module's R; the rest use the app's R.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSendTitle = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_send_title, "field 'tvSendTitle'", TextView.class);
    target.tvYourMailboxOrPhone = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_your_mailbox_or_phone, "field 'tvYourMailboxOrPhone'", TextView.class);
    target.etGetVerification = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_get_verification, "field 'etGetVerification'", EditText.class);
    target.btnGetVerification = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.btn_get_verification, "field 'btnGetVerification'", TextView.class);
    target.etInputId = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_id, "field 'etInputId'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only field references are cleared; there are no listeners to detach.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvSendTitle = null;
    target.tvYourMailboxOrPhone = null;
    target.etGetVerification = null;
    target.btnGetVerification = null;
    target.etInputId = null;
    target.ivClear = null;
    target.tvNext = null;

    this.target = null;
  }
}
