/*
 * Connects SystemNotificationMessageActivity to its layout. The constructor looks up rl_back,
 * tv_title and lv_office under source, casts each view and stores it in the matching target field.
 * It also routes taps on the back row to setRlBack through a debouncing listener. unbind nulls the
 * three fields, detaches that listener and clears target, so the binding can be used only once. A
 * repeat call to unbind throws IllegalStateException.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class SystemNotificationMessageActivity_ViewBinding<T extends SystemNotificationMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the back row's click listener.
   */
  private View rlBackView;

  @UiThread
  public SystemNotificationMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an error naming rlBack and setRlBack if the id is missing from source.
    View rlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(rlBack, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = rlBack;
    // Debouncing drops rapid repeat taps, so one tap burst triggers one finish.
    rlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvNotificationMessage = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_office, "field 'lvNotificationMessage'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target here means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.lvNotificationMessage = null;

    // Clearing the listener drops the anonymous class's reference to target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
