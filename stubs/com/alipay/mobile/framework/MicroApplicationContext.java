// Stand-in for the mPaaS framework's MicroApplicationContext: a registry of services by interface
// name, and the mini-app starter. No mini-app container is in this build, so startApp reports
// that the app was not started.
package com.alipay.mobile.framework;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MicroApplicationContext {
    private final Map<String, Object> mServices = new ConcurrentHashMap<>();

    {
        // the framework's own services that callers look up without registering them
        mServices.put(MPaaSCheckVersionService.class.getName(), new MPaaSCheckVersionService());
        mServices.put(ConfigService.class.getName(), new ConfigService());
    }

    /** The Application of this process (ActivityThread's current one). */
    public Application getApplicationContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T findServiceByInterface(String interfaceName) {
        return (T) mServices.get(interfaceName);
    }

    public <T> void registerService(String interfaceName, T service) {
        mServices.put(interfaceName, service);
    }

    public boolean startApp(String sourceAppId, String targetAppId, Bundle params) {
        Log.w("MicroApplicationContext", "no mini-app container in this build, app " + targetAppId + " not started");
        return false;
    }
}
