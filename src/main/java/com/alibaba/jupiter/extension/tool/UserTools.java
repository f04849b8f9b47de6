/*
 * Reads the current user's details from the account service looked up on the service bus. Each
 * getter falls back to an empty string, or to false, when the service or its user info is absent.
 * The service is looked up again on every call, so each result reflects the login state at that
 * moment.
 */
package com.alibaba.jupiter.extension.tool;

import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserTools {
    public static String getToken() {
        String token = "";
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (null != userService && null != userService.getUserInfo() && !TextUtils.isEmpty(userService.getUserInfo().getToken())) {
            token = userService.getUserInfo().getToken();
        }
        return token;
    }

    public static String getAuthLevel() {
        String authLevel = "";
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (null != userService && !TextUtils.isEmpty(userService.getUserInfo().getAuthLevel())) {
            authLevel = userService.getUserInfo().getAuthLevel();
        }
        return authLevel;
    }

    public static String getUserType() {
        String userType = "";
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (null != userService && null != userService.getUserInfo()) {
            // Account codes map as follows: 2 gives "legal", and 1 or 4 give "person"; any other
            // code, such as 3, gives "", and HeaderTools then leaves out the account-type header.
            int accountType = userService.getUserInfo().getUserType();
            switch (accountType) {
                case 2:
                    userType = "legal";
                    break;
                case 4:
                case 1:
                    userType = "person";
                    break;
                default:
                    userType = "";
                    break;
            }
        }
        return userType;
    }

    public static boolean isLogin(){
        boolean isLogin = false;
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (null != userService ) {
            UserInfo userInfo = userService.getUserInfo();
            // Logged in means a non-empty token, which is the same test getToken uses, so
            // isLogin() is true exactly when getToken() returns non-empty text.
            if (null != userInfo && !TextUtils.isEmpty(userInfo.getToken())) {
                isLogin = true;
            }
        }
        return isLogin;
    }
}
