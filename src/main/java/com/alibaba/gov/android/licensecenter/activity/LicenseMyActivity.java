/*
 * Personal license page, opened by both the my and auth_me routes: the presenter supplies the body
 * fragment, title and data, and a bottom bar offers an add-license button. The footer can be
 * hidden by remote configuration, which is checked once when the views are found.
 */
package com.alibaba.gov.android.licensecenter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.licensecenter.R;
import com.alibaba.gov.android.licensecenter.controller.LicenseMyPresenter;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LicenseMyActivity extends BaseActivity {
    private View addLicenseBtn;
    LicenseMyPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.license_my_tesseract_activity_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Set before super.onCreate so initViews and pageTitle find it assigned if the base class
        // calls them during creation.
        this.presenter = new LicenseMyPresenter(this);
        super.onCreate(bundle);
    }

    @Override
    protected void initViews() {
        showTitleBar();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = this.presenter.createFragment();
        transaction.add(R.id.common_tesseract_body, fragment);
        // Tolerates a commit after state has been saved instead of throwing.
        transaction.commitAllowingStateLoss();
        this.presenter.initData();
    }

    @Override
    protected void findViews() {
        this.addLicenseBtn = findViewById(R.id.tv_add_license);
        View bottomLayout = findViewById(R.id.license_bottom_ll);
        this.addLicenseBtn.setOnClickListener(view -> {
            try {
                ServiceManager serviceManager = ServiceManager.getInstance();
                IEPLicenseCenterService iEPLicenseCenterService = (IEPLicenseCenterService) serviceManager.getService(IEPLicenseCenterService.class.getName());
                // The add route maps to LicenseAddActivity through the module's registration.
                iEPLicenseCenterService.start("epgov://license/add");
            } catch (Exception e) {
                // Logging is wrapped again so a failure while reporting the first error is also
                // swallowed.
                try {
                    e.printStackTrace();
                    GLog.e(e.getLocalizedMessage());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    GLog.e(e2.getLocalizedMessage());
                }
            }
        });
        // The footer can be hidden through remote configuration
        IConfigService iConfigService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        // Without a config service the footer stays visible.
        if (iConfigService == null) {
            return;
        }
        String config = iConfigService.getConfig("hide_license_footer");
        // Only the exact lowercase string true hides the footer; null, empty, TRUE or 1 leave it
        // shown.
        if (TextUtils.isEmpty(config) || !config.equals("true")) {
            return;
        }
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onRestart() {
        // Reloads data each time the user returns to this page.
        this.presenter.initData();
        super.onRestart();
    }

    @Override
    protected String pageTitle() {
        return this.presenter.pageTitle();
    }
}
