package com.ali.zwinterface.api.monitor;

import android.app.Application;

import java.util.Map;

/**
 * Analytics facade for page tracking, click and exposure events, and global properties.
 */
public interface IMonitor {
    /**
     * 初始化方法
     * @param application
     * @param appKey
     * @param appSecret
     * @param appVersion
     * @param ttID
     * @param customMap
     */
    void init(Application application, String appKey, String appSecret, String appVersion, String ttID, String customMap);

    /**
     * 打开debug模式
     * @param isDebug
     */
    void openDebug(boolean isDebug);


    /**
     * 进入页面埋点
     * @param pageName
     */
    void pageAppear(String pageName);

    /**
     * 离开页面埋点
     * @param page
     */
    void pageDisAppear(Object page);

    /**
     * 跳过页面埋点
     * @param object
     */
    void skipPage(Object object);

    /**
     * 修改页面名称
     * @param irrelevantObj
     * @param newPageName
     */
    void updatePageName(Object irrelevantObj, String newPageName);

    /**
     * 更新页面相关属性
     * @param irrelevantObj 用来识别页面（或fragment）
     * @param pageProperty 页面属性
     */
    void updatePageProperties(Object irrelevantObj, Map<String,String> pageProperty);

    /**
     * 如果需要统计下一个启动的页面，则可使用此方法
     * @param nextPageProperty
     */
    void updateNextPageProperties(Map<String,String> nextPageProperty);

    /**
     * 点击埋点
     * @param controlName
     * @param newPageName
     * @param args
     */
    void traceClickEvent(String controlName, String newPageName, Map<String,String> args);

    /**
     * 曝光埋点
     * @param exposureId
     * @param caller 页面
     * @param args
     */
    void traceExposureEvent(String exposureId, String caller,Map<String,String> args);

    /**
     * 添加全局自定义属性
     * @param key
     * @param value
     */
    void setGlobalProperty(String key,String value);

    /**
     * 移除全局自定义属性
     * @param key
     */
    void removeGlobalProperty(String key);

    /**
     * 更新用户昵称
     * @param userNick
     * @param uid
     */
    void updateUserAccount(String userNick, String uid);
}
