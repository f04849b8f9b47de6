package com.alipay.mobileapp.biz.rpc.func;

import java.io.Serializable;
import java.util.List;

/**
 * 服务调用参数对象：检测更新
 * Title: FuncUpgradeReq.java
 */

public class FuncUpgradeReq implements Serializable {
    // 会话id
    public String sessionId;

    // ua
    public String userAgent;

    // 功能列表
    public List<FuncUpgradeVO> funcList;

    // productID
    public String productID;

    // productVersion
    public String productVersion;

    // 分辨率
    public String resolution;

    // 平台
    public String platform;
}
