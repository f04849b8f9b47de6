/*
 * Connects RegisterSuccessFinalActivity's three views to its fields, each found and cast by id
 * under the source view. No click handlers are bound here, because the activity attaches its own
 * listeners, so no view references are kept. unbind nulls the fields and then target, and a second
 * call throws IllegalStateException.
 */
package com.ali.zw.biz.account.personal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class RegisterSuccessFinalActivity_ViewBinding<T extends RegisterSuccessFinalActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is the already-cleared signal.
   */
  protected T target;

  @UiThread
  public RegisterSuccessFinalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the fields need clearing, since this binding attached no listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlBack = null;
    target.tvTitle = null;
    target.tvFinish = null;

    this.target = null;
  }
}
