// Stand-in for the closed Alipay authorisation SDK (com.alipay.sdk.app.AuthTask): no Alipay app or
// service is reachable here, so every authorisation ends as "6002" (network error) with its memo,
// the answer the callers treat as a failed authorisation.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "支付宝服务不可用");
        return result;
    }

    /** The older form: the same answer as one "key={value};..." string. */
    public String auth(String authInfo) {
        return "resultStatus={6002};memo={支付宝服务不可用};result={}";
    }
}
