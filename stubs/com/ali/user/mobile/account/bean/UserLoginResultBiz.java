// Stand-in for the Alipay account SDK's (aliuser, closed) result of an automatic sign-in.
package com.ali.user.mobile.account.bean;

public class UserLoginResultBiz extends ResultBean {
    public String userId;
}
