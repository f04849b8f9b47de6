/*
 * Gateway request that adds a token, an option flag, and payment, simple and query passwords to
 * the common request fields it inherits.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import com.alipay.mobileapp.biz.rpc.unifyregister.vo.GwCommonReq;

import java.io.Serializable;

public class SupplyPassGwReq extends GwCommonReq implements Serializable {
    public String token;
    public boolean optionStatus;
    public String paymentPassword;
    public String simplePassword;
    public String queryPassword;
}
