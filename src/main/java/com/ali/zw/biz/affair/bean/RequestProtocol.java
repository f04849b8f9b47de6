/*
 * Holds one request definition, taken from the JSON value stored under key. The constructor reads
 * action, params, type and target; with a null value every field, requestId included, stays null.
 */
package com.ali.zw.biz.affair.bean;

import com.alibaba.fastjson.JSONObject;

public class RequestProtocol {

    public RequestProtocol(String key, JSONObject requestValue, boolean forceFilter) {
        if (requestValue != null) {
            requestId = key;
            action = requestValue.getString("action");
            params = requestValue.getJSONObject("params");
            type = requestValue.getString("type");
            // forceFilter becomes Target's second flag, which keeps only "visible" props. A
            // missing "target" gives a Target whose keyMap is null and whose isEmpty is true.
            target = new RulesProtocol.Target(requestValue.getJSONObject("target"), forceFilter);
        }
    }

    /**
     * action : AliUltronDatasourceService.request
     */
    public String action;

    /**
     * params : {"type":"templateExe","condition":"{\"fn\":\"getYear\",\"columns\":\"sys_year\"}","setting":"{}","context":"{\"data\":\"$[50605ea1-c9d4-497e-93fc-d08aa7883ffc].result\"}"}
     */
    public JSONObject params;

    /**
     * type : MTOP
     */
    public String type;

    /**
     * target : {"d9e117c3-023b-4a54-9db9-2c29fb4dfa3a":{"props":{"dataSource.options":"${res}"}}}
     */
    public RulesProtocol.Target target;

    /**
     * key,eg,子项的template的key
     */
    public String requestId;
}
