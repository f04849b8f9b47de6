package com.alibaba.gov.service;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.foundation.ApplicationAgent;

public class ZhelibanUserManagerService implements IEPUserManagerService, IUserManagerService {
    private UserInfo mUserInfo;

    @Override
    public UserInfo getUserInfo() {
        if(mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
        mUserInfo.setUserType(AccountHelper.accountType);
        mUserInfo.setToken(AccountHelper.accessToken);
        mUserInfo.setAuthLevel(AccountHelper.accountAuthLevel);
        mUserInfo.setUserId(AccountHelper.userId);
        mUserInfo.setPsid(AccountPsidHelper.getInstance().getPsid());
        return mUserInfo;
    }

    /** A sign-in of the gov SDK (its login centre) signs the app's own account in. */
    @Override
    public void injectUserInfo(UserInfo userInfo) {
        AccountManager.getInstance(ApplicationAgent.getApplication()).updateAccountInfo(userInfo);
    }

    /** Signing out of the gov SDK signs the app's own account out too. */
    @Override
    public void clearUserInfo() {
        mUserInfo = null;
        AccountManager.getInstance(ApplicationAgent.getApplication()).clearAccountInfo();
    }
}
