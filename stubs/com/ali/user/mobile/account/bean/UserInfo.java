// Stand-in for the Alipay account SDK's (aliuser, closed) signed-in user: the sign-in name and the
// phone number the account signs in with.
package com.ali.user.mobile.account.bean;

public class UserInfo {
    private String logonId;
    private String loginMobile;

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }
}
