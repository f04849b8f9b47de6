/*
 * Serializable request to start face login, carrying a failure count, product and system identity,
 * and user, device and login IDs.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import java.io.Serializable;

public class InitFaceLoginReq implements Serializable {
    public int    count;//在本次yoloToken之间的校验失败次数
    public String productId;
    public String productVersion;
    public String systemName;
    public String userid;
    public String apdid;
    public String umidToken;
    public String tid;
    public String loginId;
}
