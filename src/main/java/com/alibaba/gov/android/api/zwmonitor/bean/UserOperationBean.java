package com.alibaba.gov.android.api.zwmonitor.bean;

import java.util.Map;

/**
 * 用户操作监控数据: who did what on which page, on which device and app version.
 */
public class UserOperationBean {
    /** 应用key */
    private String appKey;
    /** 设备号 */
    private String deviceId;
    /** 应用版本 */
    private String appVersion;
    /** 系统版本 */
    private String osVersion;
    /** 设备型号 */
    private String deviceModel;
    /** 时间戳 */
    private long timeStamp;
    /** 页面 */
    private String pageId;
    /** 上一页面 */
    private String prePageId;
    /** 操作类型 */
    private String actionType;
    /** 用户昵称 */
    private String userNick;
    /** 用户id */
    private String userId;
    /** 操作信息 */
    private Map<String, String> actionInfo;
    /** 业务信息 */
    private Map<String, String> bizInfo;
    /** 全局属性 */
    private Map<String, String> globalProperty;

    public UserOperationBean() {
    }

    public UserOperationBean(String appKey,
                             String deviceId,
                             String appVersion,
                             String osVersion,
                             String deviceModel,
                             long timeStamp,
                             String pageId,
                             String prePageId,
                             String actionType,
                             String userNick,
                             String userId,
                             Map<String, String> actionInfo,
                             Map<String, String> bizInfo,
                             Map<String, String> globalProperty) {
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.timeStamp = timeStamp;
        this.pageId = pageId;
        this.prePageId = prePageId;
        this.actionType = actionType;
        this.userNick = userNick;
        this.userId = userId;
        this.actionInfo = actionInfo;
        this.bizInfo = bizInfo;
        this.globalProperty = globalProperty;
    }
}
