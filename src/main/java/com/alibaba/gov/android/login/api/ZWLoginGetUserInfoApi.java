/*
 * Builds a GET for account info at /uc/account/info using a token passed in, not one read from the
 * user manager service, so it does not depend on that service at all.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询用户信息
 */
public class ZWLoginGetUserInfoApi extends ZWBaseApi<String> {

    private String token;

    public ZWLoginGetUserInfoApi(String token) {
        this.token = token;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String loginUrl = host + "/uc/account/info";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        header.put("guc-gsid", token);

        // The GET carries an empty-string JSON body wrapper, along with the four fixed guc headers
        // and the given token as guc-gsid.
        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(""))
                .get()
                .build();
    }
}
