/*
 * Older form of the same activity template. onCreate calls super, sets the shared base layout,
 * inflates the subclass layout into its content frame and titles the bar from pageTitle. It then
 * runs initData, findViews, initViews, setListeners and requestData in that order before the
 * optional EventBus registration. Unlike BaseActivity, it has no full-screen option and does not
 * hide the title bar in onCreate.
 */
package com.alibaba.gov.android.foundation.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alibaba.gov.android.common.view.BaseTitleBar;
import com.alibaba.gov.android.foundation.R;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public abstract class ZWBaseActivity extends FragmentActivity {

    @LayoutRes
    protected abstract int getLayoutResId();

    private BaseTitleBar mBaseTitleBar;
    protected abstract void findViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initBaseView();
        // The Intent is read before findViews, so views found later can already use the data that
        // initData stored.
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
        mBaseTitleBar = (BaseTitleBar) findViewById(R.id.gov_foundation_base_title_bar);
        mBaseTitleBar.setTitle(pageTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when needEventBus still returns true and EventBus holds this activity,
        // matching the registration made at the end of init.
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
        // Relies on mBaseTitleBar, which initBaseView assigns at the start of onCreate.
        mBaseTitleBar.hideTitleBar();
    }

    protected void showTitleBar() {
        mBaseTitleBar.showTitleBar();
    }

    protected void requestData() {

    }

    protected void initViews() {

    }

    protected String pageTitle() {
        return "";
    }
}
