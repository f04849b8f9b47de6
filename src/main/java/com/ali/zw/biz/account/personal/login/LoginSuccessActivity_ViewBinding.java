/*
 * Binds LoginSuccessActivity's four view fields from an inflated view and routes the rl_back and
 * tv_drop_up clicks to setRlBack and setTvDropUp. Click listeners are debounced. unbind reverses
 * the binding: it nulls the fields, detaches both listeners and refuses a second call.
 */
package com.ali.zw.biz.account.personal.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class LoginSuccessActivity_ViewBinding<T extends LoginSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the rl_back view so unbind can remove its click listener.
   */
  private View view2131297723;

  /**
   * Keeps the tv_drop_up view for the same reason.
   */
  private View view2131298277;

  @UiThread
  public LoginSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131297723 = view;
    // The debouncing listener drops a second click that arrives before the previous one's
    // re-enable is posted, so a double tap calls setRlBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_drop_up comes from the app's R class, while the header ids use the router module's R.
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_drop_up, "field 'tvDropUp' and method 'setTvDropUp'");
    target.tvDropUp = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_drop_up, "field 'tvDropUp'", TextView.class);
    view2131298277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvDropUp();
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.tvDropUp = null;
    target.tvBack = null;

    // Listeners are removed before the views are released, so the views no longer reach the
    // activity.
    view2131297723.setOnClickListener(null);
    view2131297723 = null;
    view2131298277.setOnClickListener(null);
    view2131298277 = null;

    this.target = null;
  }
}
