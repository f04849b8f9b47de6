package com.ali.zwinterface.api.config;

import java.util.HashMap;

/**
 * <p>zw配置管理</p>
 */
public abstract class IZWConfigManager {

    /**
     * 获取配置数据
     * @param key 配置的 key
     * @return 配置的 key 对应的 value
     */
    public abstract String getConfig(String key);

    /**
     * 获取所有配置数据
     * @return 包含所有的 key 与其对应的 value 值
     */
    public abstract HashMap<String, String> getAllConfigs();

    /**
     * 添加监听配置改变监听器
     */
    public abstract void addConfigChangeListener(ZWConfigChangeListener listener);

    /**
     * 移除监听配置改变监听器
     */
    public abstract void removeConfigChangeListener(ZWConfigChangeListener listener);

    /**
     * 同步配置数据
     * @param lastDataupdateTime 上次数据更新时间戳
     */
    public abstract void syncConfig(long lastDataupdateTime);
}
