package com.alibaba.gov.android.api.zwmonitor.bean;

import java.util.Map;

/**
 * APP监控数据
 * <p>
 */

public class AppMonitorBean extends UserOperationBean {
    /**
     * 业务模块
     */
    private String module;
    /**
     * 页面节点
     */
    private String modulePoint;

    /**
     * 构造方法
     */
    public AppMonitorBean() {

    }

    /**
     * 构造方法
     *
     * @param appKey         appKey
     * @param deviceId       deviceId
     * @param appVersion     appVersion
     * @param osVersion      osVersion
     * @param deviceModel    deviceModel
     * @param timeStamp      timeStamp
     * @param pageId         pageId
     * @param prePageId      prePageId
     * @param actionType     actionType
     * @param userNick       userNick
     * @param userId         userId
     * @param actionInfo     actionInfo
     * @param bizInfo        bizInfo
     * @param globalProperty globalProperty
     * @param module         module
     * @param modulePoint    modulePoint
     */
    public AppMonitorBean(String appKey,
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
                          Map<String, String> globalProperty,
                          String module,
                          String modulePoint) {
        // Passes the fourteen shared fields to the parent in its exact parameter order. Keep the
        // argument order in step with that constructor, because adjacent Strings such as pageId
        // and prePageId would swap silently.
        super(appKey, deviceId, appVersion, osVersion, deviceModel, timeStamp, pageId, prePageId, actionType, userNick, userId, actionInfo,
                bizInfo, globalProperty);
        // Only module and modulePoint belong to this subclass. Everything else is stored by the
        // parent bean.
        this.module = module;
        this.modulePoint = modulePoint;
    }

    /**
     * 获取业务模块
     *
     * @return 业务模块
     */
    public String getModule() {
        // Returns null when the bean was built with the no-argument constructor and no setter has
        // run.
        return module;
    }

    /**
     * 设置业务模块
     *
     * @param module 业务模块
     */
    public void setModule(String module) {
        this.module = module;
    }

    /**
     * 获取页面节点
     *
     * @return 页面节点
     */
    public String getModulePoint() {
        return modulePoint;
    }

    /**
     * 设置页面节点
     *
     * @param modulePoint 页面节点
     */
    public void setModulePoint(String modulePoint) {
        // No validation is done, so null or empty values are stored unchanged.
        this.modulePoint = modulePoint;
    }
}
