/*
 * Looks up the five views of EditLegalPersonalRegisterInfoActivity in the source view and stores
 * them in its fields; unbind nulls them again and may run only once. No listeners are attached
 * here, since the activity registers its own in addListeners.
 */
package com.ali.zw.biz.account.legal.register;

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

public class EditLegalPersonalRegisterInfoActivity_ViewBinding<T extends EditLegalPersonalRegisterInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditLegalPersonalRegisterInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The imported R is the router module's, so the back, title and right-hand ids come from it,
    // while the edit field and clear icon use the app's fully qualified R.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etEditInfo = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_edit_info, "field 'etEditInfo'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etEditInfo = null;
    target.ivClear = null;

    this.target = null;
  }
}
