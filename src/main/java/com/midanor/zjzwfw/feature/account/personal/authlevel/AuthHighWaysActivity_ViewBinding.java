/*
 * Connects the views of an AuthHighWaysActivity to its fields. The constructor looks up each
 * required view in source, casts it and stores it on target. It keeps the back view in rlBackView
 * so unbind can reach it later. Construction belongs on the UI thread. A tap on the back row goes
 * through a DebouncingOnClickListener, whose doClick is native.
 */
package com.midanor.zjzwfw.feature.account.personal.authlevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.invoke.MethodHandles;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class AuthHighWaysActivity_ViewBinding<T extends AuthHighWaysActivity> implements Unbinder {
  protected T target;
  private View rlBackView;

  static {
    SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
        AuthHighWaysActivity_ViewBinding.class);
  }

  @UiThread
  public AuthHighWaysActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // If rl_back is missing, findRequiredView fails with the quoted field and method description.
    // The found view is also captured in view, so the same instance gets the click listener below
    // and is remembered in rlBackView.
    target.rlBack = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'"), R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Registers the native methods of this listener class
      static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
            MethodHandles.lookup().lookupClass());
      }

      @Override
      public native void doClick(View p0);
    });
    // tv_title and tv_name are taken from the com.midanor.dtnews R class. rl_back, tv_id and
    // tv_auth_way come from the activity package's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.midanor.dtnews.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.midanor.dtnews.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvAuthWay = Utils.findRequiredViewAsType(source, R.id.tv_auth_way, "field 'tvAuthWay'", TextView.class);
  }

  @Override
  @CallSuper
  public native void unbind();
}
