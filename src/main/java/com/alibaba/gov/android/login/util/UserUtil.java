/*
 * Looks up the user manager service through the service bus and injects the given user info. The
 * face-login helper calls this after a successful profile fetch.
 */
package com.alibaba.gov.android.login.util;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserUtil {

    public static void refreshUserInfo(UserInfo userInfo) {

        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        userManagerService.injectUserInfo(userInfo);
    }
}
