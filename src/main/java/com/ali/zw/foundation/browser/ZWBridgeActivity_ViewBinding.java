/*
 * Binds six views from the given source view into fields of a ZWBridgeActivity, and clears them
 * again on unbind. Each lookup goes through Butter Knife's findRequiredViewAsType, which fails
 * when the id is absent or the view has another type. The quoted field names only appear in those
 * failure messages. unbind sets every bound field to null and drops the target, so a second unbind
 * throws IllegalStateException instead of acting twice.
 */
package com.ali.zw.foundation.browser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class ZWBridgeActivity_ViewBinding<T extends ZWBridgeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZWBridgeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etPlain = Utils.findRequiredViewAsType(source, R.id.et_plain, "field 'etPlain'", EditText.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.menu_right, "field 'rightMenu'", FrameLayout.class);
    target.tvRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu_right, "field 'tvRightMenu'", TextView.class);
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu_right, "field 'ivRightMenu'", ImageView.class);
    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.menu_left, "field 'leftMenu'", FrameLayout.class);
    target.ivLeftMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu_left, "field 'ivLeftMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPlain = null;
    target.rightMenu = null;
    target.tvRightMenu = null;
    target.ivRightMenu = null;
    target.leftMenu = null;
    target.ivLeftMenu = null;

    this.target = null;
  }
}
