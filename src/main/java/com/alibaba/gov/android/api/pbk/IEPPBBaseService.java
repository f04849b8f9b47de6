package com.alibaba.gov.android.api.pbk;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * An entry of the EP page kit: opens its main page or a page id (epgov://...), and gives the page
 * and module config of its module.
 */
public interface IEPPBBaseService {
    void setOptionConfig(Map<String, String> config);

    void start();

    void start(String pageId);

    JSONObject getPageConfig(String name);

    <T extends Object> T getConfigByModule(String module, Class<T> cls);

    String getOptionConfig(String key);
}
