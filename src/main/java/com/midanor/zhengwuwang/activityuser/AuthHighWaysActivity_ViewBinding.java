package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

/**
 * Binds AuthHighWaysActivity's annotated views and clicks, as ButterKnife's generated binding does, and
 * clears them on unbind.
 */
public class AuthHighWaysActivity_ViewBinding<T extends AuthHighWaysActivity> implements Unbinder {
  protected T target;

  private View viewRlBack;

  @UiThread
  public AuthHighWaysActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthWay = Utils.findRequiredViewAsType(source, R.id.tv_auth_way, "field 'tvAuthWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'setRlBack'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlBack = null;
    target.tvTitle = null;
    target.tvId = null;
    target.tvName = null;
    target.tvAuthWay = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    this.target = null;
  }
}
