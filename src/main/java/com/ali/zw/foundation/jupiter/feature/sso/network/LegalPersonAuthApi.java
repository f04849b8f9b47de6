/*
 * Builds a POST request that sends the current account token, as a JSON body, to the frGenerateSt
 * path on the host from NetworkUtil.getEnvHost(). The base API class runs it with a String result
 * type.
 */
package com.ali.zw.foundation.jupiter.feature.sso.network;

import com.ali.zw.foundation.network.NetworkUtil;
import com.ali.zw.framework.tools.AccountUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;

public class LegalPersonAuthApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        String targetUrl = NetworkUtil.getEnvHost() + "/zwfw/app_api/user/frGenerateSt";
        JSONObject jsonObject = new JSONObject();
        // The token is read each time request() runs, so every request carries whatever token is
        // current at that moment.
        jsonObject.put("token", AccountUtil.getTokenOrEmpty());
        ZWRequest req = new ZWRequest.Builder(targetUrl)
                .post()
                .requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString()))
                .build();
        return req;
    }

}
