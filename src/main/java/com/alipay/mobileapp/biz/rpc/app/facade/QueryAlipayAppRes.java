package com.alipay.mobileapp.biz.rpc.app.facade;

import com.alipay.mobileapp.core.model.app.MobileAppInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * 服务返回对象：所有灵犀应用
 * Title: QueryAlipayAppRes.java
 */

public class QueryAlipayAppRes implements Serializable {

    // 总的md5
    public String totalMd5;

    // 升级提示信息
    public String updateProductVersion;

    // 更新日志
    public String changeLog;

    // 应用结果
    public List<MobileAppInfoVO> appList;

    // 结果状态
    public int resultStatus;

    // 结果信息
    public String memo;
}
