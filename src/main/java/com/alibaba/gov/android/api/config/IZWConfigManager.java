/*
 * Abstract config store whose subclasses return one value by key or all values as a HashMap.
 * Subclasses also add and remove change listeners and sync configs given a long time value.
 */
package com.alibaba.gov.android.api.config;

import java.util.HashMap;

/**
 * 配置管理中心
 */
public abstract class IZWConfigManager {

    /**
     * 获取配置信息
     */
    public abstract String getConfig(String configKey);


    public abstract HashMap<String, String> getAllConfigs();

    public abstract void addConfigChangeListener(ZWConfigChangeListener l);
    public abstract void removeConfigChangeListener(ZWConfigChangeListener l);
    public abstract void syncConfig(long time);
}
