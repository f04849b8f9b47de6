package com.alipay.mobileapp.biz.rpc.app.facade;

import com.alipay.mobileapp.core.model.app.MobileAppInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * 服务返回对象：应用市场中的应用
 * Title: QueryAppstoreRes.java
 */

public class QueryAppstoreRes implements Serializable {

    // 当前页
    public int page;

    // 应用结果
    public List<MobileAppInfoVO> appList;

    // 结果状态
    public int resultStatus;

    // 结果信息
    public String memo;
}
