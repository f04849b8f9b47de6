// Stand-in for the closed mPaaS Nebula adapter (com.mpaas.nebula.adapter.api.MPNebula): where the
// app hands the container its user agent, views and plugins. They are kept here, by name, for a
// container to read; this build runs none (the live H5 container is Jupiter).
package com.mpaas.nebula.adapter.api;

import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MPNebula {
    private static final Map<String, List<String>> sPlugins = new ConcurrentHashMap<>();

    public static void setUa(H5UaProvider provider) {
        H5Utils.setProvider(H5UaProvider.class.getName(), provider);
    }

    public static void setCustomViewProvider(H5ViewProvider provider) {
        H5Utils.setProvider(H5ViewProvider.class.getName(), provider);
    }

    /** Registers a plugin class for the events it takes, within the given bundle and scope. */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        sPlugins.put(className, Arrays.asList(events));
    }
}
