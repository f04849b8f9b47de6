/*
 * Maps service names to ready-made objects and returns the same registered object on each lookup.
 * Registration is refused for a null object or for a name already in use, so the first
 * registration wins until it is removed.
 */
package com.ali.zw.servicebus.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

/**
 * 支持注册了具体 Object 的服务
 */
class RegisterServiceWithObjManager {

    private Map<String, Object> mAllService = new ArrayMap<>();

    /**
     * 注册服务
     */
    boolean registerService(String className, Object serviceImpl) {
        boolean success = false;
        if (serviceImpl != null && !mAllService.containsKey(className)) {
            mAllService.put(className, serviceImpl);
            success = true;
        }
        return success;
    }

    /**
     * 获取服务
     */
    <T> T getService(String serviceClassName) {
        T service = null;
        if (!TextUtils.isEmpty(serviceClassName)) {
            try {
                // The cast is unchecked, so a wrong type fails at the caller's assignment, not
                // inside this try.
                service = (T) mAllService.get(serviceClassName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return service;
    }

    /**
     * 解除某一服务依赖关系
     * @param serviceClassName 注册对象的类名路径
     */
    void unRegisterService(String serviceClassName) {
        mAllService.remove(serviceClassName);
    }
}
