/*
 * Wraps the framework ConfigService in a single process-wide instance that reads config values,
 * asks for reloads and relays change events. The instance is built when the class loads: it looks
 * up ConfigService through the launcher's micro-application context and registers itself as that
 * service's change listener. Each change that arrives is logged, stored in a shared map that
 * getAllConfigs returns, and then forwarded to every listener added here. getConfig asks the
 * service directly rather than reading that map. onDestory detaches from the service and drops all
 * listeners.
 */
package com.ali.zw.foundation.config;

import android.util.Log;

import com.alipay.mobile.base.config.ConfigService;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigManager implements IConfigManager, ConfigService.ConfigChangeListener {
    public static final String TAG = ConfigManager.class.getSimpleName();
    /**
     * Built eagerly, so the service lookup and listener registration in the constructor run as
     * soon as the class is first used.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static HashMap<String, String> cacheMap = new HashMap<>();
    private ConfigService mConfigService;
    List<ConfigChangeListener> configChangeListeners = new ArrayList<>();

    private ConfigManager() {
        mConfigService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        mConfigService.addConfigChangeListener(this);
    }

    public static ConfigManager getConfigManagerInstance() {
        return INSTANCE;
    }

    @Override
    public List<String> getKeys() {
        return null;
    }

    @Override
    public void addConfigChangeListener(ConfigChangeListener configChangeListener) {
        configChangeListeners.add( configChangeListener);
    }

    @Override
    public void removeConfigChangeListener(ConfigChangeListener configChangeListener) {
        configChangeListeners.remove(configChangeListener);
    }

    @Override
    public HashMap<String, String> getAllConfigs() {
        return cacheMap;
    }

    @Override
    public String getConfig(String key) {
        return mConfigService.getConfig(key);
    }

    public void init() {
        // Asks the service to load config right away with priority 0.
        syncConfig(0L);
    }

    @Override
    public void onDestory() {
        mConfigService.removeConfigChangeListener( this );
        configChangeListeners.clear();
    }

    @Override
    public void syncConfig(long priority) {
        mConfigService.loadConfigImmediately(priority);
    }

    @Override
    public void onConfigChange(String key, String value) {

        Log.d(TAG, "key:--------------------" + key + " value: " + value);
        // The value is stored before listeners run, so a listener that calls getAllConfigs already
        // sees it.
        cacheMap.put(key, value);
        for (ConfigChangeListener configChangeListener : configChangeListeners) {
            configChangeListener.onConfigChang(key, value);
        }
    }

    public interface  ConfigChangeListener{
        void onConfigChang(String key, String value);
    }
}
