/*
 * Supplies a device id by reflectively calling getInstance and then getImei on a host device-info
 * class, caching the result in a static field shared by all instances.
 */
package com.alibaba.ariver.tools.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class RVToolsAlipayDeviceIdProvider implements RVToolsDeviceIdProvider {
    private static String imei = "";

    @Override
    public String getDeviceId() {
        // An empty result is not cached, so the lookup is retried on each call until it returns a
        // non-empty id.
        if (TextUtils.isEmpty(imei)) {
            imei = getDeviceIdOnce();
        }
        return imei;
    }

    private String getDeviceIdOnce() {
        String imei = "";
        try {
            Class<?> infoClass = Class.forName("com.alipay.mobile.common.info.DeviceInfo");
            Method method0 = infoClass.getDeclaredMethod("getInstance");
            Object object = method0.invoke(null);
            Method method1 = infoClass.getDeclaredMethod("getImei");
            imei = (String) method1.invoke(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return imei;
    }
}
