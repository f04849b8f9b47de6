// Stand-in for the Alipay account SDK's (aliuser, closed) reply of an account call (password check,
// account clean-up): its result code and message.
package com.ali.user.mobile.account.bean;

public class ResultBean {
    public String resultCode;
    public String memo;
}
