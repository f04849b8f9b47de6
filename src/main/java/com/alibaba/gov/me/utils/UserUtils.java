/*
 * Turns the current user's UserInfo, fetched anew from IUserManagerService on every call, into
 * simple getters that fall back to defaults when the service or the user is absent. Type 2 marks a
 * legal person, and auth levels "1" and "2" mark senior and primary authentication. Token and psid
 * are turned into "" when null so callers can concatenate them, while getAuthLevel may still
 * return null.
 */
package com.alibaba.gov.me.utils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserUtils {
    public static boolean isLegalPerson() {
        UserInfo userInfo = getUserInfo();
        boolean isLegalPerson = false;
        if (userInfo != null && userInfo.getUserType() == 2) {
            isLegalPerson = true;
        }
        return isLegalPerson;
    }

    public static int getUserType() {
        UserInfo userInfo = getUserInfo();
        // Returns 0 when no user is available, which isLegalPerson treats as not a legal person.
        int userType = 0;
        if (userInfo != null) {
            userType = userInfo.getUserType();
        }
        return userType;
    }

    public static String getAuthLevel() {
        String authLevel = "";
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // Unlike psid and token, this value is not replaced when null; the equals checks below
            // still give false for it.
            authLevel = userInfo.getAuthLevel();
        }
        return authLevel;
    }

    public static String getPsid() {
        String psid = "";
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            psid = userInfo.getPsid();
        }
        if (psid == null) {
            psid = "";
        }
        return psid;
    }

    public static boolean isSeniorAuth() {
        // Calling equals on the literal makes a null or "" level simply false instead of throwing.
        return "1".equals(getAuthLevel());
    }

    public static boolean isPrimaryAuth() {
        return "2".equals(getAuthLevel());
    }

    public static UserInfo getUserInfo() {
        IUserManagerService iUserManagerService = (IUserManagerService)
                ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        UserInfo userInfo = null;
        if (iUserManagerService != null) {
            // Stays null when the service is not registered or reports no user; every getter in
            // this class handles that case.
            userInfo = iUserManagerService.getUserInfo();
        }
        return userInfo;
    }

    public static String getUserToken() {
        String token = "";
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            token = userInfo.getToken();
        }
        if (token == null) {
            token = "";
        }
        return token;
    }
}
