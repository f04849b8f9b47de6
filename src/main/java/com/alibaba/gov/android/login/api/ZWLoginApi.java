/*
 * Builds the account-and-password login request to /uc/login. It carries only the four fixed guc
 * headers and no guc-gsid token; the credentials travel in the JSON body.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户名密码登录接口
 */
public class ZWLoginApi extends ZWBaseApi<String> {
    private String userName;
    private String password;

    /**
     * Both values are stored as given and are read only when request() runs.
     */
    public ZWLoginApi(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String loginUrl = host + "/uc/login";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        // For user "u" and password "p" the body is
        // {"loginType":"account","identifier":"u","credential":{"password":"p"}}. The face and SMS
        // login requests use the same shape with a different loginType and credential key.
        JSONObject body = new JSONObject();
        body.put("loginType", "account");
        body.put("identifier", userName);
        JSONObject credential = new JSONObject();
        credential.put("password", password);
        body.put("credential", credential);

        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post()
                .build();
    }
}
