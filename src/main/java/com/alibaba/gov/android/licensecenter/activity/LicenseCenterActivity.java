/*
 * License-center home: a back arrow, a tabbed pager whose fragments come from the presenter, and a
 * bottom bar with add and authorize buttons. The add button starts the add route through the
 * license service registered by the module, while the authorize button opens a portal web page
 * through the Jupiter service. Switching tabs toggles the bottom bar, and restarts are forwarded
 * to the presenter.
 */
package com.alibaba.gov.android.licensecenter.activity;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.licensecenter.R;
import com.alibaba.gov.android.licensecenter.controller.LicenseCenterPresenter;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.List;

public class LicenseCenterActivity extends BaseActivity {
    private static final String PAGE_NAME = "LicenseCenterActivity";
    private View addLicenseBtn;
    private View authLicenseBtn;
    private View bottomLayout;
    LicenseCenterPresenter licenseAuthMePresenter;
    private String mCityCode = "330100";
    private LicenseCenterFragmentPagerAdapter myFragmentPagerAdapter;
    LicenseCenterPresenter presenter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.license_center_tesseract_activity_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Assigned before super.onCreate because initViews reads it; if the base class invokes
        // initViews during creation, a later assignment would leave it null.
        this.presenter = new LicenseCenterPresenter(this);
        super.onCreate(bundle);
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        // The presenter decides the tabs: each fragment becomes one pager page, and
        // setupWithViewPager below builds the tabs from the adapter's pages.
        List<Fragment> fragments = this.presenter.createFragments();
        this.mViewPager = (ViewPager) findViewById(R.id.license_center_tab_vp);
        this.myFragmentPagerAdapter = new LicenseCenterFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        this.mViewPager.setAdapter(this.myFragmentPagerAdapter);
        // Page 0 is selected first; the listener is added only after this, so it does not fire for
        // the initial page and the bottom bar keeps its layout visibility.
        this.mViewPager.setCurrentItem(0);
        this.mTabLayout = (TabLayout) findViewById(R.id.license_center_tab_tl);
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The bottom action bar is only shown on the first tab
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    LicenseCenterActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // GONE also frees the bar's space for the other tabs' content.
                    LicenseCenterActivity.this.bottomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void findViews() {
        this.bottomLayout = findViewById(R.id.license_bottom_ll);
        this.addLicenseBtn = findViewById(R.id.tv_add_license);
        this.authLicenseBtn = findViewById(R.id.tv_auth_license);
        this.addLicenseBtn.setOnClickListener(view -> {
            try {
                // Lookup or start failures, including a missing service giving a null reference,
                // are caught and logged so the click cannot crash the page.
                IEPLicenseCenterService iEPLicenseCenterService = (IEPLicenseCenterService) ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName());
                iEPLicenseCenterService.start("epgov://license/add");
            } catch (Exception e) {
                e.printStackTrace();
                GLog.e(e.getLocalizedMessage());
            }
        });
        this.authLicenseBtn.setOnClickListener(view -> {
            try {
                // The auth-record page is opened on the portal host of the app's BuildConfig.
                String url = BuildConfig.PORTAL_HOST + "zlb/license/gotoAuthRecord";
                IJupiterService iJupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
                // Opened with an empty Bundle, so the web page receives no extra arguments.
                iJupiterService.startUrl(this, url, new Bundle());
            } catch (Exception e) {
                e.printStackTrace();
                GLog.e(e.getLocalizedMessage());
            }
        });
        // Back arrow just closes this activity.
        findViewById(R.id.license_iv_back).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onRestart() {
        // Lets the presenter refresh before the base restart logic runs.
        this.presenter.onRestart();
        super.onRestart();
    }
}
