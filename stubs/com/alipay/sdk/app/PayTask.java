// Stand-in for the closed Alipay payment SDK (com.alipay.sdk.app.PayTask): no Alipay app or
// service is reachable here, so every order ends as "6002" (network error) with its memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        return result;
    }

    public String getVersion() {
        return "0";
    }
}
