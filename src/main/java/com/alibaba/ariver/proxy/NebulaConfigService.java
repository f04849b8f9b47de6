/*
 * Answers configuration lookups from a fixed static map filled once at class load, so values never
 * change at run time. Every getter funnels into getConfig(key, defVal). The cache and listener
 * variants do no caching and register no listener, and clearing or putting cache entries does
 * nothing.
 */
package com.alibaba.ariver.proxy;

import android.support.annotation.Nullable;

import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置，默认都是关闭（none)的。
 *
 */
public class NebulaConfigService implements RVConfigService {
    /**
     * Fixed configuration: only keys put in the static block have values, and every other key
     * yields the caller's default.
     */
    private static final Map<String, String> sCfgValue = new HashMap<String, String>();

    static {
        sCfgValue.put("h5_nebulaUseNIO", "YES");
    }

    @Override
    public void clearProcessCache() {

    }

    @Override
    public void putConfigCache(String key, String value) {

    }

    @Override
    public String getConfigWithProcessCache(String key, String def) {
        return getConfig(key, def);
    }

    @Override
    @Nullable
    public String getConfig(String key, @Nullable String defVal) {
        // containsKey is checked so that a key present in the map wins over defVal:
        // "h5_nebulaUseNIO" returns "YES", and any other key returns the given default.
        return sCfgValue.containsKey(key) ? sCfgValue.get(key) : defVal;
    }

    @Override
    @Nullable
    public String getConfig(String key, @Nullable String defVal, OnConfigChangeListener listener) {
        return getConfig(key, defVal);
    }

    @Override
    public boolean getConfigBoolean(String key, boolean def) {
        // True only when the stored value equals "true" ignoring case; an unknown key gives null
        // and therefore false.
        return "true".equalsIgnoreCase(getConfig(key, null));
    }

    @Override
    @Nullable
    public JSONObject getConfigJSONObject(String key) {
        return JSONUtils.parseObject(getConfig(key, null));
    }

    @Override
    @Nullable
    public JSONArray getConfigJSONArray(String key) {
        return JSONUtils.parseArray(getConfig(key, null));
    }
}
