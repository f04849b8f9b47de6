package com.midanor.zjzwfw.feature.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SystemExpressScheduleActivity's annotated views and its back click, as ButterKnife's
 * generated binding does, and clears them on unbind.
 */
public class SystemExpressScheduleActivity_ViewBinding<T extends SystemExpressScheduleActivity> implements Unbinder {
  protected T target;

  private View viewRlBack;

  @UiThread
  public SystemExpressScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, com.midanor.dtbase.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.midanor.dtbase.R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, com.midanor.dtbase.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.lvExpressSchedule = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_office, "field 'lvExpressSchedule'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.rlBack = null;
    target.lvExpressSchedule = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    this.target = null;
  }
}
