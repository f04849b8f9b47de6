/*
 * Builds the POST request for face login, sent to the same login path as password login with the
 * same guc headers but no Content-Type header. The body names the facePass login type, the account
 * identifier, and encrypt set to false. Its credential carries the verification business number,
 * the action authByAli, and a device UUID.
 */
package com.alibaba.jupiter.extension.provider;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.UUID;

public class ZWLoginByFaceApi extends ZWBaseApi<String> {

    private String bizNo;
    private String identifier;

    public ZWLoginByFaceApi(String bizNo,String identifier){
        this.bizNo = bizNo;
        this.identifier = identifier;
    }

    @Override
    public ZWRequest request() {

        String host = AppConfig.getString("baseHost");
        String url = host + "/uc/login";

        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", "person");
        headers.put("guc-platform", "app");

        JSONObject body = new JSONObject();
        body.put("loginType", "facePass");
        body.put("identifier", identifier);
        body.put("encrypt", false);
        JSONObject credential = new JSONObject();
        credential.put("bizno", bizNo);
        credential.put("action", "authByAli");
        // A fresh random UUID is created on every call to request(), so two requests built from
        // one object carry different appDeviceUuid values.
        credential.put("appDeviceUuid", UUID.randomUUID());

        body.put("credential", credential);

        return new ZWRequest.Builder(url)
                .header(headers)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post()
                .build();
    }
}
