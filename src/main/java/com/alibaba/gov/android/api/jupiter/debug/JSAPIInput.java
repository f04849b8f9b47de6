/*
 * Mutable holder pairing a JS API name with its JSON input data.
 */
package com.alibaba.gov.android.api.jupiter.debug;

import com.alibaba.fastjson.JSONObject;

public class JSAPIInput {

    public String apiName;

    public JSONObject data;
}
