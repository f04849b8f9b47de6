/*
 * Maps service names to implementation classes and builds a new instance on each lookup through
 * the class's no-argument constructor. The constructor is made accessible, so private ones also
 * work. The first registration of a name wins, and a null class is refused.
 */
package com.ali.zw.servicebus.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * 支持注册了类的服务
 */
class RegisterServiceWithClassManager {

    private Map<String,Class> mAllService = new ArrayMap<>();

    /**
     * 注册服务
     */
    boolean registerService(String className, Class serviceImpl) {
        boolean success = false;
        // Refuses null classes and names already taken and returns false; the earlier registration
        // stays.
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
        // A null or empty name returns null without reading the map.
        if (!TextUtils.isEmpty(serviceClassName)) {
            Class aClazz = mAllService.get(serviceClassName);
            if (aClazz != null) {
                try {
                    // Any failure, such as no no-argument constructor or a constructor that
                    // throws, is printed, and the lookup yields null.
                    Constructor constructor = aClazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    service = (T) constructor.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
