/*
 * Add-license page: the presenter supplies the body fragment, the page title and data loading, and
 * the activity hosts that fragment under a visible title bar.
 */
package com.alibaba.gov.android.licensecenter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.licensecenter.R;
import com.alibaba.gov.android.licensecenter.controller.LicenseAddPresenter;

public class LicenseAddActivity extends BaseActivity {
    @Override
    protected void findViews() {
    }

    LicenseAddPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.license_add_tesseract_activity_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Set before super.onCreate so initViews and pageTitle, which use it, find it assigned if
        // the base class calls them during creation.
        this.presenter = new LicenseAddPresenter(this);
        super.onCreate(bundle);
    }

    @Override
    protected void initViews() {
        showTitleBar();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = this.presenter.createFragment();
        transaction.add(R.id.common_tesseract_body, fragment);
        // Allows the commit after state has been saved instead of throwing; the added fragment may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
        this.presenter.initData();
    }

    @Override
    protected void onRestart() {
        // Reloads data when the user returns to this page.
        this.presenter.initData();
        super.onRestart();
    }

    @Override
    protected String pageTitle() {
        return this.presenter.pageTitle();
    }
}
