/*
 * Builds the SMS login request to /uc/login. The phone number is the identifier and the SMS code
 * is the credential. It sends the four fixed guc headers and no session token.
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
 * 短信登录接口
 */
public class ZWLoginBySMSApi extends ZWBaseApi<String> {
    private String phoneNum;
    private String smsCode;

    /**
     * Both values are kept as given; nothing is checked or trimmed before they go into the body.
     */
    public ZWLoginBySMSApi(String phoneNum, String smsCode) {
        this.phoneNum = phoneNum;
        this.smsCode = smsCode;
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

        // For phone "n" and code "c" the body is
        // {"loginType":"smsLogin","identifier":"n","credential":{"smsCode":"c"}}.
        JSONObject body = new JSONObject();
        body.put("loginType", "smsLogin");
        body.put("identifier", phoneNum);
        JSONObject credential = new JSONObject();
        credential.put("smsCode", smsCode);
        body.put("credential", credential);

        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post()
                .build();
    }
}
