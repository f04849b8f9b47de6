/*
 * Connects RegisterSuccessActivity's views to its fields and sends clicks on rl_back and
 * tv_drop_up to setRlBack and setTvDropUp. Those two clickable views are kept here so unbind can
 * remove their listeners. tvTitle and tvBack are only found and cast. unbind clears the fields and
 * listeners and then target, so a second call throws.
 */
package com.ali.zw.biz.account.personal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class RegisterSuccessActivity_ViewBinding<T extends RegisterSuccessActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  private View rlBackView;

  /**
   * Held only for unbind, which needs the view after target.tvDropUp has been nulled.
   */
  private View tvDropUpView;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Every id must exist under source, or findRequiredView throws with a message naming tvDropUp
    // and setTvDropUp.
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_drop_up, "field 'tvDropUp' and method 'setTvDropUp'");
    target.tvDropUp = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_drop_up, "field 'tvDropUp'", TextView.class);
    tvDropUpView = view;
    // Debounced, so a quick double tap records one entry sign and starts the main screen once.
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
    // A repeated unbind stops here before touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlBack = null;
    target.tvTitle = null;
    target.tvDropUp = null;
    target.tvBack = null;

    // Detaching the listeners stops the views from keeping target reachable after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvDropUpView.setOnClickListener(null);
    tvDropUpView = null;

    this.target = null;
  }
}
