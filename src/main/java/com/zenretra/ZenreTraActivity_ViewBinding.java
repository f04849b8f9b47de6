package com.zenretra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

/**
 * Binds ZenreTraActivity's annotated views, as ButterKnife's generated binding does (the screen's
 * BaseActivity binds before it adds its listeners), and clears them on unbind.
 */
public class ZenreTraActivity_ViewBinding<T extends ZenreTraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZenreTraActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.flRight = Utils.findRequiredViewAsType(source, com.midanor.dtnews.R.id.fl_right, "field 'flRight'", FrameLayout.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, com.midanor.dtrxuser.R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnConfirm = null;
    target.tvBack = null;
    target.llBack = null;
    target.tvClose = null;
    target.ivMenu = null;
    target.tvRefresh = null;
    target.flRight = null;
    target.etUrl = null;
    target.ivClear = null;
    target.tvHeaderTitle = null;
    target.tvUrl = null;
    target.ivBack = null;
    target.btnScan = null;
    target.btnLogin = null;

    this.target = null;
  }
}
