/*
 * Builds the POST to /uc/verify/faceInit, with the four fixed guc headers and no session token.
 * The body is whatever JSON the constructor got, such as one made by the two static builders,
 * which set the action to authForLevel or faceLogin.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWLoginFaceInitApi extends ZWBaseApi<String> {

    /**
     * Typed as JSON, so either an object or an array is accepted and serialised as it stands. It
     * must not be null, because request() calls toJSONString on it.
     */
    private JSON bodyParams;

    public ZWLoginFaceInitApi(JSON bodyParams) {
        this.bodyParams = bodyParams;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String loginUrl = host + "/uc/verify/faceInit";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(bodyParams.toJSONString()))
                .post()
                .build();
    }

    public static JSONObject buildAuthForLevelParams(String certNo, String name) {
        JSONObject param = new JSONObject();
        param.put("action", "authForLevel");
        param.put("certNo", certNo);
        param.put("name", name);
        param.put("certType", "1");
        return param;
    }

    /**
     * Carries only the action and bizKey; no name or certificate number is sent.
     */
    public static JSONObject buildFaceLoginParams(String bizKey) {
        JSONObject param = new JSONObject();
        param.put("action", "faceLogin");
        param.put("bizKey", bizKey);
        return param;
    }

}
