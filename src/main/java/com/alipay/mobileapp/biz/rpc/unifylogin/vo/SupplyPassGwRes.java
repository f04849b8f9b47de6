/*
 * Gateway reply that adds a success flag, code and message to the common response fields it
 * inherits.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import com.alipay.mobileapp.biz.rpc.unifyregister.vo.GwCommonRes;

import java.io.Serializable;

public class SupplyPassGwRes extends GwCommonRes implements Serializable {
    public boolean success;
    public String code;
    public String msg;
    
}
