/*
 * Builds the logout call: a GET to /uc/logout with the four fixed guc headers and the current
 * session token.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.login.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销api
 */
public class ZWLogoutApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String loginUrl = host + "/uc/logout";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        // The token comes from LoginUtil when request() runs, not when the object is built, so it
        // reflects whatever session is current at that moment.
        header.put("guc-gsid", LoginUtil.getToken());

        // Like ZWLoginGetUserInfoApi, it wraps an empty string as the JSON body of a GET.
        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(""))
                .get()
                .build();
    }

}
