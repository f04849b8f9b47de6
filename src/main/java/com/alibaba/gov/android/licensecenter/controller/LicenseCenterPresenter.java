/*
 * Owns the two tab presenters and returns their fragments in a fixed order, the my-license page
 * first and then the auth_me page. It then triggers both data loads; onRestart repeats those
 * loads.
 */
package com.alibaba.gov.android.licensecenter.controller;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class LicenseCenterPresenter {
    private static final String PAGE_NAME = "LicenseCenterActivity";
    private final LicenseAuthMePresenter licenseAuthMePresenter;
    private final LicenseMyPresenter licenseMyPresenter;

    public LicenseCenterPresenter(Context context) {
        licenseMyPresenter = new LicenseMyPresenter(context);
        licenseAuthMePresenter = new LicenseAuthMePresenter(context);
    }

    public List<Fragment> createFragments() {
        Fragment myFragment = licenseMyPresenter.createFragment();
        Fragment authMeFragment = licenseAuthMePresenter.createFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(myFragment);
        list.add(authMeFragment);
        // Data loading is started only after both fragments have been created and added to the
        // list.
        licenseMyPresenter.initData();
        licenseAuthMePresenter.initData();
        return list;
    }


    public void onRestart() {
        licenseMyPresenter.initData();
        licenseAuthMePresenter.initData();
    }

}
