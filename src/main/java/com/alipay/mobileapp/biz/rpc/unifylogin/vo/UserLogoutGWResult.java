/*
 * Serializable logout result with an integer status, memo, token, and token expiry time, with the
 * expiry kept as a String.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import java.io.Serializable;

public class UserLogoutGWResult implements Serializable {
    public int                     resultStatus;
    public String                  memo; // 返回结果描述
    public String                  token;
    public String                  tokenExpireTime;
}
