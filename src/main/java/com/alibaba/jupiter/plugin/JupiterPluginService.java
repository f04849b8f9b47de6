/*
 * Process-wide singleton that implements the plugin service interface by passing each call
 * unchanged to the plugin manager singleton. As a result, registration, alias lookup, plugin
 * creation and activity results all go through one registry.
 */
package com.alibaba.jupiter.plugin;

import android.content.Intent;

import com.alibaba.gov.android.api.jupiter.IJupiterPluginService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.jupiter.plugin.core.EGPluginManager;

public class JupiterPluginService implements IJupiterPluginService {

    /**
     * The holder class puts off construction until getInstance() is first called, and the JVM's
     * class initialisation makes this thread-safe without locking.
     */
    private static class SingletonHolder{
        public static final JupiterPluginService INSTANCE = new JupiterPluginService();
    }
    /**
     * The private constructor keeps getInstance() as the only source of instances.
     */
    private JupiterPluginService(){
    }
    public static final JupiterPluginService getInstance(){
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerEGApiPlugin(String apiName, Class<? extends EGApiPlugin> cls) {
        EGPluginManager.getInstance().registerPlugin(apiName, cls);
    }

    @Override
    public EGApiPlugin getOrCreatePlugin(String apiName) {
        return EGPluginManager.getInstance().getOrCreatePlugin(apiName);
    }

    @Override
    public void registerPluginAlias(String oldAlias, String apiName) {
        EGPluginManager.getInstance().registerPluginAlias(oldAlias, apiName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EGPluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
