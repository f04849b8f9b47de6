/*
 * Opens the module's settings and about pages for callers that reach it through the
 * IUserCenterPage interface, using one shared, lazily created instance.
 */
package com.alibaba.gov.me.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.gov.android.api.usercenter.IUserCenterPage;
import com.alibaba.gov.me.setting.AboutUsActivity;
import com.alibaba.gov.me.setting.SystemSettingActivity;

public class UserCenterPageService implements IUserCenterPage {

    private static UserCenterPageService instance = null;

    private UserCenterPageService() {

    }

    /**
     * The first call creates the instance, and later calls return the same one.
     */
    public static UserCenterPageService getInstance() {
        if (instance == null) {
            instance = new UserCenterPageService();
        }
        return instance;
    }

    @Override
    public void goToSettingPage(Context context) {
        // A null context is ignored, so nothing opens and no exception is thrown.
        if (null != context) {
            Intent intent = new Intent(context, SystemSettingActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void goToAboutUsPage(Context context) {
        if (null != context) {
            Intent intent = new Intent(context, AboutUsActivity.class);
            context.startActivity(intent);
        }
    }
}
