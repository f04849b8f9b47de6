package com.alibaba.gov.service;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;

public class ZhelibanUserManagerService implements IEPUserManagerService {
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

    @Override
    public void clearUserInfo() {
        mUserInfo = null;
    }
}
