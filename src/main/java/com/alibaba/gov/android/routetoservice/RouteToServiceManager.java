/*
 * Keeps one shared map from route strings to service objects, so a service can be looked up by
 * URI. Registration rejects empty or schemeless routes and never overwrites an existing entry.
 * Lookup returns the stored object cast to the caller's type.
 */
package com.alibaba.gov.android.routetoservice;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 主要用于服务注册和路由到服务的映射表
 * <p>
 * 适用场景：根据uri获取服务提供类
 */
public class RouteToServiceManager {
    private static final String TAG = "RouteToServiceManager";
    private Map<String, Object> mRouteToServiceMap = new HashMap<>();

    private static class Route2ServiceManagerHolder {
        private static RouteToServiceManager sInstance = new RouteToServiceManager();
    }

    public static RouteToServiceManager getInstance() {
        return Route2ServiceManagerHolder.sInstance;
    }

    private RouteToServiceManager() {
    }

    public void registerServiceWithRoute(String route, Object service) {
        // isValidRoute returns true for an invalid route, so this rejects empty routes, routes
        // with no scheme, and routes that fail to parse.
        if (TextUtils.isEmpty(route) || isValidRoute(route)) {
            GLog.e("invalid route: " + route);
            return;
        }
        // The first registration for a route wins; later ones are logged and ignored.
        if (mRouteToServiceMap.containsKey(route)) {
            GLog.e(TAG, route + " route had register");
            return;
        }
        mRouteToServiceMap.put(route, service);
    }

    public <T> T getServiceByRoute(String route) {
        if (mRouteToServiceMap.get(route) == null) {
            GLog.i(TAG, "can not found service for route = " + route);
        }
        // The cast is unchecked, so a type mismatch fails only where the caller uses the result.
        // An unregistered route returns null.
        return (T) mRouteToServiceMap.get(route);
    }

    // 返回true表示路由无效：没有scheme或无法解析
    private boolean isValidRoute(String route) {
        try {
            Uri uri = Uri.parse(route);
            if (TextUtils.isEmpty(uri.getScheme())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
