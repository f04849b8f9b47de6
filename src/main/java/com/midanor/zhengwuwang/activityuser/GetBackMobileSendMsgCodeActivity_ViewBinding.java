package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.GetMobileSendMsgCodeController;
import com.midanor.zhengwuwang.controller_user.GetMobileValiCodeController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

/** Binds GetBackMobileSendMsgCodeActivity's views and click handlers, as the Butter Knife generator writes a binding. */
public class GetBackMobileSendMsgCodeActivity_ViewBinding implements Unbinder {
  private GetBackMobileSendMsgCodeActivity target;

  @UiThread
  public GetBackMobileSendMsgCodeActivity_ViewBinding(GetBackMobileSendMsgCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackMobileSendMsgCodeActivity_ViewBinding(final GetBackMobileSendMsgCodeActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSendTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_title, "field 'tvSendTitle'", TextView.class);
    target.tvYourMailboxOrPhone = Utils.findRequiredViewAsType(source, R.id.tv_your_mailbox_or_phone, "field 'tvYourMailboxOrPhone'", TextView.class);
    target.etInputId = Utils.findRequiredViewAsType(source, R.id.et_input_id, "field 'etInputId'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.etGetVerification = Utils.findRequiredViewAsType(source, R.id.et_get_verification, "field 'etGetVerification'", EditText.class);
    target.btnGetVerification = Utils.findRequiredViewAsType(source, R.id.btn_get_verification, "field 'btnGetVerification'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBackMobileSendMsgCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvSendTitle = null;
    target.tvYourMailboxOrPhone = null;
    target.etInputId = null;
    target.ivClear = null;
    target.etGetVerification = null;
    target.btnGetVerification = null;
    target.tvNext = null;
  }
}
