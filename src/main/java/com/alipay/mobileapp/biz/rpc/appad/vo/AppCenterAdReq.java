package com.alipay.mobileapp.biz.rpc.appad.vo;

import java.io.Serializable;

/**
 * 
 * @Title: AppCenterAdReq.java 
 * @Description: 应用中心广告请求参数
 */

public class AppCenterAdReq implements Serializable {

    // 广告位置
    public int adLocation;
}
