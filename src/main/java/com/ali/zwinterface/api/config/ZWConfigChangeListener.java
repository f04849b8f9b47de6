package com.ali.zwinterface.api.config;

/**
 * <p>配置改变监听器</p>
 */
public interface ZWConfigChangeListener {
    /**
     * 当配置改变的时候调用
     * @param key 配置 key
     * @param value 对应的 value 值
     */
    void onConfigChang(String key, String value);
}
