/*
 * Mutable holder for a JS API name, integer error code and JSON data.
 */
package com.alibaba.gov.android.api.jupiter.debug;

import com.alibaba.fastjson.JSONObject;

public class JSAPIOutput {

    public String apiName;

    public int errorCode;

    public JSONObject data;
}
