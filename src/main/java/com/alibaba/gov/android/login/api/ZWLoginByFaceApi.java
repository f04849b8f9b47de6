/*
 * Builds the face login request. It posts to the same /uc/login endpoint as password and SMS
 * login, with the same four guc headers and no session token.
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
 * 人脸登录接口
 */
public class ZWLoginByFaceApi extends ZWBaseApi<String> {
    private String bizNo;
    private String identifier;

    /**
     * The argument order is bizNo first, then identifier; swapping them puts each value under the
     * wrong key.
     */
    public ZWLoginByFaceApi(String bizNo, String identifier) {
        this.bizNo = bizNo;
        this.identifier = identifier;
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

        // For bizNo "b" and identifier "i" the body is
        // {"loginType":"faceLogin","identifier":"i","credential":{"bizNo":"b"}}. The credential
        // object holds only bizNo.
        JSONObject body = new JSONObject();
        body.put("loginType", "faceLogin");
        body.put("identifier", identifier);
        JSONObject credential = new JSONObject();
        credential.put("bizNo", bizNo);
        body.put("credential", credential);

        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post()
                .build();
    }
}
