/*
 * Asks the backend to send an SMS verification code. It posts the phone number and a caller-chosen
 * action to /uc/verify/sendCode, with the four fixed guc headers and no session token.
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
 * 登录获取短信验证码接口
 */
public class ZWLoginSendSMSApi extends ZWBaseApi<String> {
    private String phoneNum;
    private String action;

    /**
     * action is sent unchanged, and this class neither checks it nor gives it a default. A null
     * phone or action is left out of the body, since fastjson's toJSONString drops null values by
     * default.
     */
    public ZWLoginSendSMSApi(String number, String action) {
        this.phoneNum = number;
        this.action = action;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String loginUrl = host + "/uc/verify/sendCode";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        JSONObject body = new JSONObject();
        body.put("phone", phoneNum);
        body.put("action", action);

        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post()
                .build();
    }
}
