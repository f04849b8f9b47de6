package com.alipay.mobileapp.biz.rpc.appauth.facade;

import java.io.Serializable;

/**
 * 服务调用参数对象：进行签约的对应参数
 * 
 */

public class AuthSignReq implements Serializable {

    //应用id
    public String appId;

    //授权类型公开
    public String authType;

    //平台（ios, android, pc, h5, web）
    public String platform;

    //当前登录用户id
    public String userId;

    //tid
    public String tid;
}
