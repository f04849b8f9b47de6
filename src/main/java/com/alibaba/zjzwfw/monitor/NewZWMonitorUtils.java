/*
 * Static facade that forwards tracking calls to the IZWMonitor service from ServiceManager. The
 * service is looked up on first use and cached. Methods that take an Object derive the page name
 * from the @TracePage annotation on that object's class. Methods that take a Map convert it to the
 * HashMap the service API expects. ZWMonitorUtils delegates every call here.
 */
package com.alibaba.zjzwfw.monitor;

import android.util.Log;

import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class NewZWMonitorUtils {

    /**
     * Holds the service once a lookup returns non-null; while it is null, each call repeats the
     * lookup.
     */
    private static IZWMonitor monitor;

    /**
     * 启动app
     * @param startParams 启动参数
     */
    public static void appIn(Map<String, String> startParams) {
        // A null startParams reaches appIn as null, because castToHashMap returns null for it.
        getMonitor().getUserOperationApi().appIn(castToHashMap(startParams));
    }

    /**
     * 页面进入
     * @param object
     * @param pageParams
     */
    public static void pageIn(Object object, Map<String, String> pageParams) {
        // If the object's class has no @TracePage annotation, the page name passed on is null.
        getMonitor().getUserOperationApi().pageIn(getPageName(object), castToHashMap(pageParams));
    }

    /**
     * 页面出去
     * @param object
     * @param pageParams
     */
    public static void pageOut(Object object, Map<String, String> pageParams) {
        getMonitor().getUserOperationApi().pageOut(getPageName(object), castToHashMap(pageParams));
    }


    /**
     * 更新当前页面名称
     * @param object
     * @param newPageName
     */
    public static void updatePageName(Object object, String newPageName) {
        getMonitor().getUserOperationApi().updatePageName(newPageName);
    }

    /**
     * 设置用户infomap(全局可见)
     * @param key 属性key
     * @param value 属性值
     */
    public static void setGlobalProperty(String key, String value) {
        getMonitor().setGlobalProperty(key, value);
    }

    /**
     * 页面控件click事件
     * @param pageName
     * @param eventCode
     * @param params
     */
    public static void click(String pageName, String eventCode, Map<String, String> params) {
        // The given page name is forwarded unchanged; the Object overload below gets its name from
        // the annotation instead.
        getMonitor().getUserOperationApi().click(pageName, eventCode, castToHashMap(params));
    }

    /**
     * 页面控件click事件
     * @param object
     * @param eventCode
     * @param params
     */
    public static void click(Object object, String eventCode, Map<String, String> params) {
        getMonitor().getUserOperationApi().click(getPageName(object), eventCode, castToHashMap(params));
    }

    /**
     * 页面控件曝光事件
     * @param pageName
     * @param eventCode
     * @param params
     */
    public static void exposure(String pageName, String eventCode, Map<String, String> params){
        getMonitor().getUserOperationApi().exposure(pageName, eventCode, castToHashMap(params));
    }

    /**
     * 页面控件曝光事件
     * @param object
     * @param eventCode
     * @param params
     */
    public static void exposure(Object object, String eventCode, Map<String, String> params){
        getMonitor().getUserOperationApi().exposure(getPageName(object), eventCode, castToHashMap(params));
    }

    /**
     * 设置用户id以及账号，登录或者登出时调用
     * @param userId
     * @param account
     */
    public static void updateUserAccount(String userId, String account) {
        getMonitor().updateUserAccount(userId, account);
    }

    //////////

    /**
     * 获取pageName
     * @return
     */
    private static String getPageName(Object object) {
        try {
            // The annotation is read from the runtime class of the argument, not from its declared
            // type.
            TracePage annotation = object.getClass().getAnnotation(TracePage.class);
            if (annotation != null) {
                //只支持String属性
                return annotation.name();
            }
        } catch (Exception e) {
            Log.e("ZWMonitorService", e.getMessage());
        }
        // Reached when there is no annotation or when reading it throws; callers pass this null on
        // as the page name.
        return null;
    }

    /**
     * castToHashMap
     *
     * @param pageParams
     * @return
     */
    private static HashMap<String, String> castToHashMap(Map<String, String> pageParams) {
        if (pageParams != null) {
            // A HashMap is returned as the same object, so the service works on the caller's map.
            // Any other Map is copied: a TreeMap with two entries becomes a new HashMap with the
            // same two entries, and the caller's map is left as it was.
            if (pageParams instanceof HashMap) {
                return (HashMap<String, String>) pageParams;
            } else {
                return new HashMap<>(pageParams);
            }
        }
        return null;
    }

    /**
     * 获取monitor
     * @return
     */
    private static IZWMonitor getMonitor() {
        // The outer check avoids taking the lock once the service is cached. The inner check,
        // under the class lock, keeps two threads that both saw null from each doing the lookup.
        if (monitor == null) {
            synchronized (NewZWMonitorUtils.class) {
                if (monitor == null) {
                    // If no IZWMonitor service is registered, this stays null and the calling
                    // method fails when it dereferences the result.
                    monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
                }
            }
        }
        return monitor;
    }


}
