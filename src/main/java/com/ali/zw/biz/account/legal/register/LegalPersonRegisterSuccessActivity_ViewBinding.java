/*
 * Binds the views of a registration-success screen to fields of the target activity and sends
 * clicks on three of them to its btnClick method. The constructor looks up each required view in
 * the source view, casts it into the target's field, and for each clickable view keeps a reference
 * here and attaches a debouncing click listener. unbind undoes all of this: it nulls the target's
 * fields, detaches the listeners and clears target. A second call to unbind therefore throws.
 */
package com.ali.zw.biz.account.legal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class LegalPersonRegisterSuccessActivity_ViewBinding<T extends LegalPersonRegisterSuccessActivity>
    implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View rlBackView;

  private View rlHallAuthenticationView;

  private View tvDropUpView;

  @UiThread
  public LegalPersonRegisterSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent from source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'btnClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener forwards to doClick and drops rapid repeated taps, so btnClick
    // does not run several times for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.alibaba.gov.android.usercenter.R.id.rl_hall_authentication, "field 'rlHallAuthentication' and method 'btnClick'");
    target.rlHallAuthentication = Utils.castView(view, com.alibaba.gov.android.usercenter.R.id.rl_hall_authentication, "field 'rlHallAuthentication'", RelativeLayout.class);
    rlHallAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_drop_up, "field 'tvDropUp' and method 'btnClick'");
    target.tvDropUp = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_drop_up, "field 'tvDropUp'", TextView.class);
    tvDropUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.rlHallAuthentication = null;
    target.tvDropUp = null;

    // Listeners are detached because they capture target and would keep the activity reachable
    // from the views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlHallAuthenticationView.setOnClickListener(null);
    rlHallAuthenticationView = null;
    tvDropUpView.setOnClickListener(null);
    tvDropUpView = null;

    this.target = null;
  }
}
