/*
 * Builds the POST request for password login: a JSON body with the login type, the account
 * identifier, and a credential object holding the password, sent to the user center login path
 * under the configured host. Fixed guc headers mark the caller as a personal account on the app
 * platform, and Content-Type declares JSON.
 */
package com.alibaba.jupiter.extension.provider;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;

public class ZWLoginByAccountApi extends ZWBaseApi<String> {

    private String username;
    private String password;

    public ZWLoginByAccountApi(String username,String password){
        this.username = username;
        this.password = password;
    }

    @Override
    public ZWRequest request() {

        String host = AppConfig.getString("baseHost");
        String url = host + "/uc/login";

        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", "person");
        headers.put("guc-platform", "app");
        headers.put("Content-Type", "application/json");

        // For username "u1" and password "p", the body holds loginType "account", identifier "u1",
        // and credential {"password":"p"}.
        JSONObject body = new JSONObject();
        body.put("loginType", "account");
        body.put("identifier", username);
        JSONObject credential = new JSONObject();
        credential.put("password", password);
        body.put("credential", credential);

        return new ZWRequest.Builder(url)
                .header(headers)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post()
                .build();
    }
}
