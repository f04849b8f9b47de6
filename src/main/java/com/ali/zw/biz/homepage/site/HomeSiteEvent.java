package com.ali.zw.biz.homepage.site;

/**
 * @Description: 切换站点发出的通知
 */
public class HomeSiteEvent {
}
