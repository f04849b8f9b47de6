package com.midanor.zhengwuwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.interfaces.IDownload;
import com.midanor.zhengwuwang.utils.DownloadHelper;
import com.ali.zw.framework.tools.HttpUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.framework.tools.LogUtil;
import com.eldero.android.zhejiang.activity.R;
import com.lzy.okgo.request.BaseRequest;
import java.io.File;
import okhttp3.Call;
import okhttp3.Response;

/** Binds UpdateActivity's views and click handlers, as the Butter Knife generator writes a binding. */
public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View viewrl_back;

  private View viewbtn_download;

  private View viewbtn_install;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, com.midanor.dtbase.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.midanor.dtbase.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.btnInstall = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'btnInstall'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, cn.com.norronix.zjessc.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvNewversion = Utils.findRequiredViewAsType(source, R.id.tv_newversion, "field 'tvNewversion'", TextView.class);
    target.tvOldversion = Utils.findRequiredViewAsType(source, R.id.tv_oldversion, "field 'tvOldversion'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, com.midanor.dtnews.R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llBefore = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
    target.llUpdating = Utils.findRequiredViewAsType(source, R.id.ll_updating, "field 'llUpdating'", LinearLayout.class);
    target.llAfter = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, com.midanor.dtbase.R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvBestNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_bestNewVersion, "field 'tvBestNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, com.midanor.dtbase.R.id.rl_back, "method 'onClick'");
    viewrl_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
    viewbtn_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_install, "method 'onClick'");
    viewbtn_install = view;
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
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.btnDownload = null;
    target.btnInstall = null;
    target.progressBar = null;
    target.tvNewversion = null;
    target.tvOldversion = null;
    target.tvProgress = null;
    target.llBefore = null;
    target.llUpdating = null;
    target.llAfter = null;
    target.ivTop = null;
    target.tvBack = null;
    target.tvBestNewVersion = null;

    viewrl_back.setOnClickListener(null);
    viewrl_back = null;
    viewbtn_download.setOnClickListener(null);
    viewbtn_download = null;
    viewbtn_install.setOnClickListener(null);
    viewbtn_install = null;
  }
}
