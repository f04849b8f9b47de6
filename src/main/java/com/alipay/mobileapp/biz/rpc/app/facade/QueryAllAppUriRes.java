package com.alipay.mobileapp.biz.rpc.app.facade;

import com.alipay.mobileapp.core.model.app.MobileAppUriVO;

import java.io.Serializable;
import java.util.List;

/**
 * 服务返回对象：app uri 列表
 * Title: QueryAllAppUriRes.java
 */

public class QueryAllAppUriRes implements Serializable {

    // 应用结果
    public List<MobileAppUriVO> appList;

    // 结果状态
    public int resultStatus;

    // 结果信息
    public String memo;
}
