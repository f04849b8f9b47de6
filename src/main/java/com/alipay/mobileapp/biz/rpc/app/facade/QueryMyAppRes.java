package com.alipay.mobileapp.biz.rpc.app.facade;

import com.alipay.mobileapp.core.model.app.MobileAppInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * 服务返回对象：我的应用
 * Title: QueryMyAppRes.java
 */

public class QueryMyAppRes implements Serializable {

    // 应用列表
    public List<MobileAppInfoVO> appList;

    // 结果状态
    public int resultStatus;

    // 结果信息
    public String memo;
}
