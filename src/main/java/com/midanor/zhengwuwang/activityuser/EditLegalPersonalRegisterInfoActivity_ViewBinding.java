package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

/**
 * Binds EditLegalPersonalRegisterInfoActivity's annotated views and clicks, as ButterKnife's generated binding does, and
 * clears them on unbind.
 */
public class EditLegalPersonalRegisterInfoActivity_ViewBinding<T extends EditLegalPersonalRegisterInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditLegalPersonalRegisterInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etEditInfo = Utils.findRequiredViewAsType(source, R.id.et_edit_info, "field 'etEditInfo'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etEditInfo = null;
    target.ivClear = null;
    this.target = null;
  }
}
