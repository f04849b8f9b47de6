/*
 * Serializable verification result: a success flag, result code, memo and an H5 URL.
 */
package com.alipay.mobileapp.biz.rpc.taobao.ssotoken.model;

import java.io.Serializable;

public class VerifySsoTokenResult implements Serializable {
    public boolean success;
    public String  resultCode;
    public String  memo;
    public String  h5Url;
}
