/*
 * Serializable reply for face login with a success flag, status, memo and token.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import java.io.Serializable;

public class InitFaceLoginRes implements Serializable {
    public boolean success;
    public String resultStatus;
    public String memo;
    public String token;
}
