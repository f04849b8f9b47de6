/*
 * Binds an UpdateActivity to its layout. The constructor finds each required view in source, casts
 * it to the field's type and stores it in the activity. It routes clicks on the download button,
 * the install button and the back row to the activity's single onClick. unbind clears those fields
 * and listeners, and it may run only once per binding.
 */
package com.ali.zw.biz.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.gov.android.usercenter.R;

public class UpdateActivity_ViewBinding<T extends UpdateActivity> implements Unbinder {
  protected T target;

  /**
   * These three view fields keep the clickable views so unbind can remove their listeners; the
   * back row has no field in the activity.
   */
  private View view2131296484;

  private View view2131296489;

  private View view2131297723;

  /**
   * Must run on the UI thread before the activity uses any bound field. A missing id or a wrong
   * view type makes the Utils lookup throw, and the quoted text names the field or method
   * involved.
   */
  @UiThread
  public UpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvOldversion = Utils.findRequiredViewAsType(source, R.id.tv_oldversion, "field 'tvOldversion'", TextView.class);
    target.tvNewversion = Utils.findRequiredViewAsType(source, R.id.tv_newversion, "field 'tvNewversion'", TextView.class);
    // The view is first found untyped, so the same instance can be cast into btnDownload and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so onClick picks the action by its id.
        target.onClick(p0);
      }
    });
    target.llBefore = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, cn.com.norronix.zjesscv1.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llUpdating = Utils.findRequiredViewAsType(source, R.id.ll_updating, "field 'llUpdating'", LinearLayout.class);
    target.tvBestNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_bestNewVersion, "field 'tvBestNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onClick'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAfter = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.ali.zw.router.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.ali.zw.router.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, com.ali.zw.router.R.id.tv_back, "field 'tvBack'", TextView.class);
    // Only a listener is attached here, because the activity has no field for rl_back.
    view = Utils.findRequiredView(source, com.ali.zw.router.R.id.rl_back, "method 'onClick'");
    view2131297723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields, so a second call throws instead of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.tvOldversion = null;
    target.tvNewversion = null;
    target.btnDownload = null;
    target.llBefore = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.llUpdating = null;
    target.tvBestNewVersion = null;
    target.btnInstall = null;
    target.llAfter = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvBack = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to the activity.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131297723.setOnClickListener(null);
    view2131297723 = null;
  }
}
