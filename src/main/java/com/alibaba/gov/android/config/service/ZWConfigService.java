/*
 * Serves config values to the app as a lazily created singleton. Reads go to the config that
 * ConfigUtil holds, and each single-key read first reports the key to a GetConfigListener.
 * loadConfig hands loading to LoadConfigHelper.
 */
package com.alibaba.gov.android.config.service;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.config.listener.GetConfigListener;
import com.alibaba.gov.android.config.listener.IGetConfigListener;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.config.manager.LoadConfigHelper;

/**
 * 配置的门户服务
 */
public class ZWConfigService implements IConfigService {

    /**
     * Set in the private constructor; it receives every key passed to getConfig.
     */
    private IGetConfigListener mGetConfigListener = null;

    private ZWConfigService() {
        mGetConfigListener = new GetConfigListener();
    }

    @Override
    public String getConfig(String configKey) {
        // 通知配置获取的监听者
        if (mGetConfigListener != null) {
            // The listener is told the key even when no config is loaded or the key has no value.
            mGetConfigListener.onConfigGet(configKey);
        }
        JSONObject config = ConfigUtil.getConfigs();
        String configValue = null;
        // Returns null when no config is cached or the key is absent.
        if (config != null) {
            configValue = config.getString(configKey);
        }
        return configValue;
    }

    /**
     * The whole cached remote config (the saved file), or null before one was loaded.
     */
    @Override
    public JSONObject getAllConfig() {
        return ConfigUtil.getConfigs();
    }

    @Override
    public void loadConfig() {
        LoadConfigHelper.getInstance().loadConfig();
    }

    public static ZWConfigService getInstance() {
        return ZWConfigServiceHolder.sInstance;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * once and only when first needed, without explicit locking.
     */
    private static class ZWConfigServiceHolder {
        private static final ZWConfigService sInstance = new ZWConfigService();
    }
}
