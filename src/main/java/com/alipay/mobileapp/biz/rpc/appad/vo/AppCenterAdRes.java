package com.alipay.mobileapp.biz.rpc.appad.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Title: AppCenterAdRes.java 
 * @Description: 应用中心广告返回参数
 */

public class AppCenterAdRes implements Serializable {

    // 广告展现规则
    public String adRule;

    // 广告对象列表
    public List<AppCenterAdvertisement> ads;

    // 结果信息：成功或失败
    public String memo;

    // 结果状态：0表示成功，其它表示错误
    public int resultStatus;
}
