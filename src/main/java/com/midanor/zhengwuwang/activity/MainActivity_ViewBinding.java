/*
 * Binds the views of a MainActivity layout into the activity's fields and routes clicks on seven
 * of them to activity methods, then undoes all of it in unbind. The constructor looks up each view
 * by id under the source root and casts it to the field's declared type. For clickable views it
 * also keeps the raw View in a private field, so that unbind can detach the listener later. The
 * target stays set until unbind runs, and unbind may run only once, because a second call throws.
 */
package com.midanor.zhengwuwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks this value to detect bindings that were already cleared.
   */
  protected T target;

  /**
   * These private View fields exist only so unbind can remove click listeners; the target's typed
   * fields are cleared separately.
   */
  private View tvApplicationsMarketView;

  private View ivApplicationsMarketView;

  private View rlLocationView;

  private View tvDialogResetView;

  private View tvDialogOkView;

  private View rlFirstTipView;

  private View ivFirstTipKnowView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source, and its error message uses this
    // description naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_applications_market, "field 'tvApplicationsMarket' and method 'setTvApplicationsMarket'");
    // castView checks the widget type, so a layout whose widget does not match the field's type
    // fails here at binding time instead of at a later use.
    target.tvApplicationsMarket = Utils.castView(view, R.id.tv_applications_market, "field 'tvApplicationsMarket'", TextView.class);
    tvApplicationsMarketView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls setTvApplicationsMarket once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvApplicationsMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_applications_market, "field 'ivApplicationsMarket' and method 'setIvApplicationsMarket'");
    target.ivApplicationsMarket = Utils.castView(view, R.id.iv_applications_market, "field 'ivApplicationsMarket'", ImageView.class);
    ivApplicationsMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvApplicationsMarket();
      }
    });
    // Views with no click handler are found and cast in one call and kept in no local field, since
    // unbind has no listener to remove from them.
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'setRlLocation'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", AutoRelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlLocation();
      }
    });
    target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottom_menu, "field 'rlBottomMenu'", AutoRelativeLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_reset, "field 'tvDialogReset' and method 'setTvDialogReset'");
    target.tvDialogReset = Utils.castView(view, R.id.tv_dialog_reset, "field 'tvDialogReset'", TextView.class);
    tvDialogResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvDialogReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "field 'tvDialogOk' and method 'setTvDialogOk'");
    target.tvDialogOk = Utils.castView(view, R.id.tv_dialog_ok, "field 'tvDialogOk'", TextView.class);
    tvDialogOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvDialogOk();
      }
    });
    target.rlShowLocation = Utils.findRequiredViewAsType(source, R.id.rl_show_location, "field 'rlShowLocation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_first_tip, "field 'rlFirstTip' and method 'setRlFirstTip'");
    target.rlFirstTip = Utils.castView(view, R.id.rl_first_tip, "field 'rlFirstTip'", RelativeLayout.class);
    rlFirstTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlFirstTip();
      }
    });
    // This view's click goes to setTip, a method not named after the field.
    view = Utils.findRequiredView(source, R.id.iv_first_tip_know, "field 'ivFirstTipKnow' and method 'setTip'");
    target.ivFirstTipKnow = Utils.castView(view, R.id.iv_first_tip_know, "field 'ivFirstTipKnow'", ImageView.class);
    ivFirstTipKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the activity's view fields read as null, so any code touching them later must
    // handle null.
    target.tvApplicationsMarket = null;
    target.ivApplicationsMarket = null;
    target.ivLocation = null;
    target.tvPosition = null;
    target.rlLocation = null;
    target.rlBottomMenu = null;
    target.tvArea = null;
    target.tvStreet = null;
    target.tvDialogReset = null;
    target.tvDialogOk = null;
    target.rlShowLocation = null;
    target.rlFirstTip = null;
    target.ivFirstTipKnow = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    tvApplicationsMarketView.setOnClickListener(null);
    tvApplicationsMarketView = null;
    ivApplicationsMarketView.setOnClickListener(null);
    ivApplicationsMarketView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    tvDialogResetView.setOnClickListener(null);
    tvDialogResetView = null;
    tvDialogOkView.setOnClickListener(null);
    tvDialogOkView = null;
    rlFirstTipView.setOnClickListener(null);
    rlFirstTipView = null;
    ivFirstTipKnowView.setOnClickListener(null);
    ivFirstTipKnowView = null;

    // Cleared last so that the check at the top rejects any later call.
    this.target = null;
  }
}
