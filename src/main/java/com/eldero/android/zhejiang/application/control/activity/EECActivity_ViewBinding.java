/*
 * Binds EECActivity's annotated view fields and its onClick method to the inflated layout, and
 * undoes that binding in unbind. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the target. The back view and the reload view also get click listeners
 * that forward to target.onClick, which tells them apart by view id. The two View fields keep
 * those views so that unbind can detach the listeners.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class EECActivity_ViewBinding<T extends EECActivity> implements Unbinder {
  protected T target;

  private View view2131558713;

  private View view2131558625;

  @UiThread
  public EECActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.eldero.platform.R.id.top_back_rl, "field 'topBackRl' and method 'onClick'");
    target.topBackRl = Utils.castView(view, com.eldero.platform.R.id.top_back_rl, "field 'topBackRl'", RelativeLayout.class);
    view2131558713 = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.topTitleTxt = Utils.findRequiredViewAsType(source, R.id.top_title_txt, "field 'topTitleTxt'", TextView.class);
    target.eecGridView = Utils.findRequiredViewAsType(source, R.id.eec_grid_view, "field 'eecGridView'", GridView.class);
    target.llNetBad = Utils.findRequiredViewAsType(source, R.id.ll_net_bad, "field 'llNetBad'", LinearLayout.class);
    target.llMessageBad = Utils.findRequiredViewAsType(source, R.id.ll_message_bad, "field 'llMessageBad'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    view2131558625 = view;
    view.setOnClickListener(new ReloadClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBackRl = null;
    target.topTitleTxt = null;
    target.eecGridView = null;
    target.llNetBad = null;
    target.llMessageBad = null;
    target.btnReload = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131558713.setOnClickListener(null);
    view2131558713 = null;
    view2131558625.setOnClickListener(null);
    view2131558625 = null;

    this.target = null;
  }

  /**
   * DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
   * handled, so a quick double tap on back reaches onClick once.
   */
  static class BackClickListener extends DebouncingOnClickListener {
    EECActivity_ViewBinding binding;
    EECActivity target;

    BackClickListener(EECActivity_ViewBinding binding, EECActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }

  /**
   * Same forwarding as the back listener; onClick's id switch sends it to the reload branch.
   */
  static class ReloadClickListener extends DebouncingOnClickListener {
    EECActivity_ViewBinding binding;
    EECActivity target;

    ReloadClickListener(EECActivity_ViewBinding binding, EECActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
}
