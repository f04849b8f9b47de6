/*
 * Serializable pair of maps, params and retVal, held by reference exactly as passed to the
 * constructor; JSAPIConfig.Builder creates one per setTestCase call.
 */
package com.alibaba.gov.android.api.jupiter.plugin.bean;

import java.io.Serializable;
import java.util.Map;

public class JSAPIConfigTestCase implements Serializable {

    public Map<String, Object> params;

    public Map<String, Object> retVal;

    public JSAPIConfigTestCase(Map<String, Object> params, Map<String, Object> retVal) {
        this.params = params;
        this.retVal = retVal;
    }
}
