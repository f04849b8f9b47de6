/*
 * Holds one configuration entry (a URL prefix, a key to check and a JSON object of extra
 * parameters), with empty defaults so a new instance prints no nulls.
 */
package com.alibaba.jupiter.extension.sso.bean;

import com.alibaba.fastjson.JSONObject;

public class ConfigItem{
    public String urlPrefix = "";
    public String checkParamKey = "";
    public JSONObject params  = new JSONObject();

    @Override
    public String toString() {
        return "ConfigItem{" +
                "urlPrefix='" + urlPrefix + '\'' +
                ", checkParamKey='" + checkParamKey + '\'' +
                ", params=" + params +
                '}';
    }
}
