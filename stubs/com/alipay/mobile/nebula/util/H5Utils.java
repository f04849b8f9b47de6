// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.util.H5Utils): the
// registry of the app's providers by interface name, and typed reads of event parameters.
package com.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class H5Utils {
    private static final Map<String, Object> sProviders = new ConcurrentHashMap<>();

    public static void setProvider(String name, Object provider) {
        sProviders.put(name, provider);
    }

    /** The container's context: the Application of this process. */
    public static android.content.Context getContext() {
        return com.alipay.mobile.framework.LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getProvider(String name) {
        return (T) sProviders.get(name);
    }

    /** "" when the key is missing or the parameters are null. */
    public static String getString(JSONObject param, String key) {
        String value = param == null ? null : param.getString(key);
        return value == null ? "" : value;
    }

    /** 0 when the key is missing or not a number. */
    public static int getInt(JSONObject param, String key) {
        try {
            Integer value = param == null ? null : param.getInteger(key);
            return value == null ? 0 : value;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
