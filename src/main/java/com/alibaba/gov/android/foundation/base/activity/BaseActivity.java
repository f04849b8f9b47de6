/*
 * Provides a template onCreate for activities: it optionally makes the window full screen, builds
 * a shared base layout with a title bar, inflates the subclass layout into its content frame, and
 * then runs subclass hooks in a fixed order. Subclasses supply the layout id and findViews, and
 * may override the empty hooks and boolean switches. EventBus registration comes last in onCreate
 * and is undone in onDestroy when needEventBus returns true.
 */
package com.alibaba.gov.android.foundation.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.gov.android.common.view.BaseTitleBar;
import com.alibaba.gov.android.foundation.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity {

  private BaseTitleBar mBaseTitleBar;

  @LayoutRes
  protected abstract int getLayoutResId();

  protected abstract void findViews();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Window features must be requested before content is set, so checkIfFullscreen runs ahead of
    // super.onCreate and setContentView for the no-title request to take effect.
    checkIfFullscreen();
    super.onCreate(savedInstanceState);
    init();
  }

  protected boolean needFullScreen() {
    return false;
  }

  private void checkIfFullscreen() {
    if (!needFullScreen()) {
      return;
    }
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  private void init() {
    initBaseView();
    // The title bar starts hidden on every page, and subclasses call showTitleBar from a later
    // hook to display it.
    hideTitleBar();
    initData(getIntent());
    findViews();
    initViews();
    setListeners();
    requestData();
    initEventBus();
  }

  private void initBaseView() {
    setContentView(R.layout.gov_foundation_activity_base_layout);
    FrameLayout frameLayout = findViewById(R.id.gov_foundation_fl_content);
    frameLayout.removeAllViews();
    LayoutInflater.from(this).inflate(getLayoutResId(), frameLayout, true);
    mBaseTitleBar = findViewById(R.id.gov_foundation_base_title_bar);
    mBaseTitleBar.setTitle(pageTitle());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Checks isRegistered so that unregister is only called for an activity that EventBus actually
    // holds.
    if (needEventBus() && EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  private void initEventBus() {
    if (needEventBus()) {
      EventBus.getDefault().register(this);
    }
  }

  protected boolean needEventBus() {
    return false;
  }

  protected void initData(Intent intent) {

  }

  protected void setListeners() {

  }

  protected BaseTitleBar getTitleBar() {
    return mBaseTitleBar;
  }

  protected void hideTitleBar() {
    if (mBaseTitleBar != null) {
      mBaseTitleBar.hideTitleBar();
    }
  }

  protected void showTitleBar() {
    if (mBaseTitleBar != null) {
      mBaseTitleBar.showTitleBar();
    }
  }

  protected void requestData() {

  }

  protected void initViews() {

  }

  protected String pageTitle() {
    return "";
  }
}
