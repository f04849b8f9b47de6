/*
 * Binds EECContentActivity's annotated view fields and wires its back and reload views to its
 * onClick method. The fields include the detail block showll and the eleven certificate text
 * views. The constructor looks up every view by id, casts it to the field's type and assigns it on
 * the target, so all these fields are set when ButterKnife.bind returns in onCreate and initView
 * can use them. unbind reverses this: it nulls each field, detaches the two click listeners kept
 * in the View fields and clears target.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class EECContentActivity_ViewBinding<T extends EECContentActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Keeps the back view so that unbind can remove the listener set on it.
   */
  private View view2131558713;

  /**
   * Keeps the reload button for the same reason.
   */
  private View view2131558625;

  @UiThread
  public EECContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.eldero.platform.R.id.top_back_rl, "field 'topBackRl' and method 'onClick'");
    target.topBackRl = Utils.castView(view, com.eldero.platform.R.id.top_back_rl, "field 'topBackRl'", RelativeLayout.class);
    view2131558713 = view;
    // The listener forwards to target.onClick, which switches on the clicked view's id to tell
    // back from reload.
    view.setOnClickListener(new BackClickListener(this, target));
    target.topTitleTxt = Utils.findRequiredViewAsType(source, R.id.top_title_txt, "field 'topTitleTxt'", TextView.class);
    target.llNetBad = Utils.findRequiredViewAsType(source, R.id.ll_net_bad, "field 'llNetBad'", LinearLayout.class);
    target.llMessageBad = Utils.findRequiredViewAsType(source, R.id.ll_message_bad, "field 'llMessageBad'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    view2131558625 = view;
    view.setOnClickListener(new ReloadClickListener(this, target));
    // Each of these is required. showView writes every certificate text view, so a layout that
    // lacks one fails at binding time rather than on the first result.
    target.showll = Utils.findRequiredViewAsType(source, R.id.showll, "field 'showll'", LinearLayout.class);
    target.ecZsbh = Utils.findRequiredViewAsType(source, R.id.ec_zsbh, "field 'ecZsbh'", TextView.class);
    target.ecTitle = Utils.findRequiredViewAsType(source, R.id.ec_title, "field 'ecTitle'", TextView.class);
    target.ecAddress = Utils.findRequiredViewAsType(source, R.id.ec_address, "field 'ecAddress'", TextView.class);
    target.ecFddbr = Utils.findRequiredViewAsType(source, R.id.ec_fddbr, "field 'ecFddbr'", TextView.class);
    target.ecJjxz = Utils.findRequiredViewAsType(source, R.id.ec_jjxz, "field 'ecJjxz'", TextView.class);
    target.ecZczb = Utils.findRequiredViewAsType(source, R.id.ec_zczb, "field 'ecZczb'", TextView.class);
    target.ecYyzzh = Utils.findRequiredViewAsType(source, R.id.ec_yyzzh, "field 'ecYyzzh'", TextView.class);
    target.ecZzlbdj = Utils.findRequiredViewAsType(source, R.id.ec_zzlbdj, "field 'ecZzlbdj'", TextView.class);
    target.ecYxq = Utils.findRequiredViewAsType(source, R.id.ec_yxq, "field 'ecYxq'", TextView.class);
    target.ecFzjg = Utils.findRequiredViewAsType(source, R.id.ec_fzjg, "field 'ecFzjg'", TextView.class);
    target.ecFzsj = Utils.findRequiredViewAsType(source, R.id.ec_fzsj, "field 'ecFzsj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBackRl = null;
    target.topTitleTxt = null;
    target.llNetBad = null;
    target.llMessageBad = null;
    target.btnReload = null;
    target.showll = null;
    target.ecZsbh = null;
    target.ecTitle = null;
    target.ecAddress = null;
    target.ecFddbr = null;
    target.ecJjxz = null;
    target.ecZczb = null;
    target.ecYyzzh = null;
    target.ecZzlbdj = null;
    target.ecYxq = null;
    target.ecFzjg = null;
    target.ecFzsj = null;

    // Detaching the listeners drops the references they hold to the activity.
    view2131558713.setOnClickListener(null);
    view2131558713 = null;
    view2131558625.setOnClickListener(null);
    view2131558625 = null;

    this.target = null;
  }

  /**
   * Debounced, so repeat taps that arrive before the first is handled reach onClick only once.
   */
  static class BackClickListener extends DebouncingOnClickListener {
    EECContentActivity_ViewBinding binding;
    EECContentActivity target;

    BackClickListener(EECContentActivity_ViewBinding binding, EECContentActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }

  /**
   * Forwards to the same onClick, whose id switch picks the reload branch.
   */
  static class ReloadClickListener extends DebouncingOnClickListener {
    EECContentActivity_ViewBinding binding;
    EECContentActivity target;

    ReloadClickListener(EECContentActivity_ViewBinding binding, EECContentActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
}
