package com.alipay.mobileapp.biz.rpc.appauth.facade;

import java.io.Serializable;

/**
 * 服务返回对象：灵犀应用授权签约 
 * Title: AuthSignRes.java
 */

public class AuthSignRes implements Serializable {

    // 授权码
    public String authCode;

    // 结果状态标识
    public int resultStatus;

    // 结果状态描述
    public String memo;
}
