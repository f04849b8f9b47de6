// Stand-in for the closed Alipay authorisation SDK (com.alipay.sdk.app.AuthTask): no Alipay app or
// service is reachable here, so every authorisation ends as "6002" (network error) with its memo,
// the answer the callers treat as a failed authorisation. Only a test's own call to
// setAuthCodeForTest may make authorisations succeed (9000, result_code 200 and that auth code);
// nothing in the app's start, settings or data reaches it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    /** Set by tests only: the auth code a granted authorisation hands out; null (default) refuses. */
    private static volatile String sAuthCodeForTest;

    /** For tests: authorisations are granted with this auth code; null refuses them again. */
    public static void setAuthCodeForTest(String authCode) {
        sAuthCodeForTest = authCode;
    }

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String granted = sAuthCodeForTest;
        if (granted != null) {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + granted);
            result.put("memo", "");
            return result;
        }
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
