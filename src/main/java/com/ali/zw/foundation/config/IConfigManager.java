/*
 * Contract for a key-value config store: syncConfig takes an hours value, entries are read singly
 * or all together, and change listeners are attached or detached.
 */
package com.ali.zw.foundation.config;

public interface IConfigManager {
    void syncConfig(long hours);

    void onDestory();

    String getConfig(String key);

    void addConfigChangeListener(ConfigManager.ConfigChangeListener configChangeListener);

    void removeConfigChangeListener(ConfigManager.ConfigChangeListener configChangeListener);

    java.util.HashMap<String, String> getAllConfigs();
}
