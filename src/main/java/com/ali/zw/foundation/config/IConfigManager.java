package com.ali.zw.foundation.config;

/**
 * Config source: syncConfig takes an hours value, and getConfig looks a value up by key.
 */
public interface IConfigManager {
    void syncConfig(long hours);

    void onDestory();

    String getConfig(String key);
}
