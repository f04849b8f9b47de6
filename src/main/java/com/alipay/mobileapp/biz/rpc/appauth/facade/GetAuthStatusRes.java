package com.alipay.mobileapp.biz.rpc.appauth.facade;

import java.io.Serializable;

/**
 * 服务返回对象：授权签约结果状态
 * Title: GetAuthStatusRes.java
 */

public class GetAuthStatusRes implements Serializable {
    //是否签约（true/false）
    public boolean signStatus;

    //协议文本（应该为html）
    public String agreementDesc;

    //授权协议地址
    public String agreementUrl;

    //授权码
    public String authCode;

    //状态值：101许可号为空，201参数错误，202服务错误
    public int resultStatus;

    //结果状态描述
    public String memo;
}
