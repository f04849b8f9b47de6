package com.alipay.mobileapp.biz.rpc.appauth.facade;

import java.io.Serializable;

/**
 * 服务调用参数对象：查询签约状态的对应参数
 * Title: GetAuthStatusReq.java
 */

public class GetAuthStatusReq implements Serializable {
    //应用id
    public String appId;

    //授权类型公开
    public String authType;

    //平台
    public String platform;

    //当前登录用户id
    public String userId;

    //tid
    public String tid;
}
