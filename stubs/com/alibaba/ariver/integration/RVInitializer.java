// Stand-in for the Ariver mini-program container SDK (closed): sets the kernel up: keeps the application
// context and gives the container its extension manager (RVExtensionService) unless the host has
// set one. The host sets its other proxies (client starter, engine and view factories, config and
// environment) through RVProxy.
package com.alibaba.ariver.integration;

import android.content.Context;

import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;

public class RVInitializer {
    private static Context sContext;

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        setupProxy(context);
    }

    /** Sets the kernel's own proxies where none is set yet (also in an app's client process). */
    public static synchronized void setupProxy(Context context) {
        if (RVProxy.get(RVExtensionService.class) == null) {
            final ExtensionManager manager = new ExtensionManager();
            RVProxy.set(RVExtensionService.class, new RVExtensionService() {
                @Override
                public ExtensionManager getExtensionManager() {
                    return manager;
                }
            });
        }
    }

    static synchronized boolean isInited() {
        return sContext != null;
    }
}
