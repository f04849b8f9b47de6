package com.alipay.mobileapp.biz.rpc.appad.vo;

import java.io.Serializable;

/**
 * 
 * @Title: AppCenterAdvertisement.java 
 * @Description: 应用中心广告
 */

public class AppCenterAdvertisement implements Serializable {

    // 广告id
    public long adId;

    // 广告链接地址
    public String hrefUrl;

    // 展示间隔
    public String interval;

    // 广告类型
    public String adType;

    // 广告位置
    public int adLocation;

    // 广告内容
    public String content;

    // appId
    public String appId;
    
}
