/*
 * Builds an authenticated POST to the environment host's relationList path with an empty JSON
 * object as the body, carrying the token given at construction in a token header.
 */
package com.ali.zw.biz.certificate.idcard.api;

import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;

import java.util.HashMap;

public class CheckBindApi extends ZWBaseApi<String> {

    String mToken;

    public CheckBindApi(String token) {
        mToken = token;
    }

    @Override public ZWRequest request() {
        String url =
            NetworkUtil.getEnvHost() +
                "/zwfw/app_api/user/relationList";

        JSONObject args = new JSONObject();

        ZWRequest request = new ZWRequest.Builder(url)
                .post()
                .requestBody(new ZWJSONObjectRequestBody(args.toJSONString()))
                .build();
        // The builder may leave headers null, so a map is created first; otherwise adding the
        // token would throw a NullPointerException.
        if (request.getHeaders() == null) {
            request.setHeaders(new HashMap<String, String>());
        }
        request.getHeaders().put("token", mToken);
        return request;
    }
}
