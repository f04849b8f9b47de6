/*
 * Contract for a loadable plugin exposing named services, singly or as a map, with register and
 * unregister callbacks.
 */
package com.alipay.android.phone.inside.framework.plugin;

import com.alipay.android.phone.inside.framework.service.IInsideService;

import java.util.Map;

public interface IInsidePlugin {
    void onRegisted(Object context);

    void onUnRegisted(Object context);

    IInsideService getService(String serviceName);

    Map<String, IInsideService> getServiceMap();
}
