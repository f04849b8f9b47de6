/*
 * Builds the POST to /uc/verify/third that DefaultVerifyAPI.verifyByAccount sends, checking an
 * account and password on behalf of the signed-in user. Unlike the login requests, its headers
 * mark the account source as "isv", take the account type from LoginUtil and carry the current
 * session token.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.login.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用第3方账号密码校验
 */

public class ZWThirdVerifyByAccountPWApi extends ZWBaseApi<String> {

    private String account;


    private String password;

    public ZWThirdVerifyByAccountPWApi(String account, String password) {
        this.account = account;
        this.password = password;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String loginUrl = host + "/uc/verify/third";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        // Both values from LoginUtil are read again on every request() call, not cached in the
        // object.
        header.put("guc-accountType", LoginUtil.getUserType());
        header.put("guc-accountSource", "isv");
        header.put("guc-platform", "app");

        header.put("guc-gsid", LoginUtil.getToken());


        // For account "a" and password "p" the body is
        // {"action":"accountLogin","accountVerify":{"account":"a","password":"p"}}.
        JSONObject body = new JSONObject();
        body.put("action", "accountLogin");
        JSONObject params = new JSONObject();
        params.put("account", account);
        params.put("password", password);
        body.put("accountVerify", params);

        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post()
                .build();
    }
}
