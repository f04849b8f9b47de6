/*
 * Connects SystemServiceMessageActivity to its layout. The constructor finds rl_back, tv_title and
 * lv_office under source, casts each view and assigns it to the target's fields. It sends back-row
 * taps to setRlBack through a debouncing listener. unbind nulls those fields, removes the listener
 * and clears target, and a second unbind throws IllegalStateException. The list binds to the same
 * lv_office id used by the other system message screens.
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

public class SystemServiceMessageActivity_ViewBinding<T extends SystemServiceMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back row's click listener.
   */
  private View rlBackView;

  @UiThread
  public SystemServiceMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming rlBack and setRlBack, if rl_back is absent from source.
    View rlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(rlBack, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = rlBack;
    // Debouncing ignores rapid repeat taps, so setRlBack runs once per tap burst.
    rlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvServiceMessage = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_office, "field 'lvServiceMessage'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows that unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.lvServiceMessage = null;

    // Removing the listener frees the anonymous class's reference to target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
