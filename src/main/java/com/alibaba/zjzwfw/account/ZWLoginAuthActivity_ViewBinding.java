/*
 * Binds the login-authorization activity's views to its fields and routes four clicks to its
 * methods, following ButterKnife's Unbinder contract. The constructor looks up every required view
 * in the given source view, stores it on the target, and wires the auth button, both protocol
 * links and the back control to auth(), openProtocalUrl(), openPrivateUrl() and back(). The
 * clickable views are also kept here so unbind() can detach their listeners. unbind() must run at
 * most once: it clears the target's fields and the listeners, and a second call throws.
 */
package com.alibaba.zjzwfw.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class ZWLoginAuthActivity_ViewBinding<T extends ZWLoginAuthActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which uses the null to reject a second call.
   */
  protected T target;

  /**
   * These four views are kept only so unbind() can remove their click listeners; the back view has
   * no matching field on the target.
   */
  private View authBtnView;

  private View protocalUrlView;

  private View privateProtectUrlView;

  private View backView;

  @UiThread
  public ZWLoginAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class, so a layout change fails fast here.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.head, "field 'titleTV'", TextView.class);
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIV'", ImageView.class);
    // This id comes from the com.mpaas R class, unlike the app R used for the other ids.
    target.enterpriseNameTV = Utils.findRequiredViewAsType(source, com.mpaas.R.id.title, "field 'enterpriseNameTV'", TextView.class);
    target.tipTV = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTV'", TextView.class);
    target.publicTipTV = Utils.findRequiredViewAsType(source, R.id.publicTip, "field 'publicTipTV'", TextView.class);
    target.privateTipTV = Utils.findRequiredViewAsType(source, R.id.privateTip, "field 'privateTipTV'", TextView.class);
    // The auth button is stored on the target as a plain View, so no cast is applied.
    View authView = Utils.findRequiredView(source, R.id.btn_auth, "field 'authBTN' and method 'auth'");
    target.authBTN = authView;
    authBtnView = authView;
    // The debouncing listener ignores a tap that arrives before clicks are re-enabled on the main
    // thread, so rapid taps call auth() once.
    authView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    target.agreeCB = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'agreeCB'", CheckBox.class);
    View protocalView = Utils.findRequiredView(source, R.id.protocalUrl, "field 'protocalTV' and method 'openProtocalUrl'");
    target.protocalTV = Utils.castView(protocalView, R.id.protocalUrl, "field 'protocalTV'", TextView.class);
    protocalUrlView = protocalView;
    protocalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProtocalUrl();
      }
    });
    View privateProtecView = Utils.findRequiredView(source, R.id.privateProtectUrl, "field 'privateProtecTV' and method 'openPrivateUrl'");
    target.privateProtecTV = Utils.castView(privateProtecView, R.id.privateProtectUrl, "field 'privateProtecTV'", TextView.class);
    privateProtectUrlView = privateProtecView;
    privateProtecView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivateUrl();
      }
    });
    // The back control is bound only for its click; its view is held in this.backView, not on the
    // target.
    View backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind() reaches this because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.logoIV = null;
    target.enterpriseNameTV = null;
    target.tipTV = null;
    target.publicTipTV = null;
    target.privateTipTV = null;
    target.authBTN = null;
    target.agreeCB = null;
    target.protocalTV = null;
    target.privateProtecTV = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so the views
    // no longer reach it.
    authBtnView.setOnClickListener(null);
    authBtnView = null;
    protocalUrlView.setOnClickListener(null);
    protocalUrlView = null;
    privateProtectUrlView.setOnClickListener(null);
    privateProtectUrlView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
