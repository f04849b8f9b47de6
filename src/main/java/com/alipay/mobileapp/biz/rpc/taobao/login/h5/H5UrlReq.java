/*
 * Serializable request for an H5 URL, holding app and SDK identifiers, a callback URL, login ID
 * fields, device and risk tokens, and a scene. Every field is a public String.
 */
package com.alipay.mobileapp.biz.rpc.taobao.login.h5;

import java.io.Serializable;

public class H5UrlReq implements Serializable {
    public String sdkVersions;
    public String callbackUrl;
    public String appId;
    public String appKey;
    public String loginIdHiddened;
    public String logonId;
    public String serviceId;
    public String umidToken;
    public String devKeySet;
    public String scene;
    public String wa;
    public String rdsInfo;
    public String apdId;
}
