package com.alibaba.gov.android.messagecenter.tools;

import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.user.UserInfoManager;

/** The signed-in user's token for the message-centre requests (the guc-gsid header). */
public class UserHelper {
    /** The current token, or "" when no one is signed in. */
    public static String getToken() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        String token = userInfo == null ? null : userInfo.getToken();
        return token == null ? "" : token;
    }
}
