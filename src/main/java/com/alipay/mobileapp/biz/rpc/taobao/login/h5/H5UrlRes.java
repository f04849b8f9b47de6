/*
 * Serializable reply holding a success flag, memo, status and the H5 URL.
 */
package com.alipay.mobileapp.biz.rpc.taobao.login.h5;

import java.io.Serializable;

public class H5UrlRes implements Serializable {
    public boolean success;
    public String  memo;
    public String  h5Url;
    public String  resultStatus;
}
