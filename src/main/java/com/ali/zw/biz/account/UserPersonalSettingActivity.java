/*
 * Opens the web user-info page for the current token through the router service and closes itself
 * at once, so it serves only as an entry point.
 */
package com.ali.zw.biz.account;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.base.BaseActivity;

public class UserPersonalSettingActivity extends BaseActivity {
    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        String token = AccountHelper.accessToken;
        // The token is passed as a query parameter placed before the #/userInfo fragment.
        String finalUrl = NetworkUtil.getEnvHost() + "/h5/portal/user?token=" + token + "#/userInfo";
        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        // Without a router service nothing opens, but the activity still finishes.
        if (routerService != null) {
            // Navigation starts from whatever activity ActivityManager reports as current.
            routerService.goToUri(ActivityManager.getInstance().getCurrentActivity(), finalUrl);
        }
        finish();
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_personal_edit;
    }
}
