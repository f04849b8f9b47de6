// Stand-in for the Ariver mini-program container SDK (closed): the host's switches (config keys) that the
// container reads.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface RVConfigService {
    interface OnConfigChangeListener {
        void onChange(String value);
    }

    void clearProcessCache();

    void putConfigCache(String key, String value);

    String getConfigWithProcessCache(String key, String def);

    String getConfig(String key, String defVal);

    String getConfig(String key, String defVal, OnConfigChangeListener listener);

    boolean getConfigBoolean(String key, boolean def);

    JSONObject getConfigJSONObject(String key);

    JSONArray getConfigJSONArray(String key);
}
