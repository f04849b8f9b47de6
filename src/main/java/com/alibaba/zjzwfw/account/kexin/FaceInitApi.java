package com.alibaba.zjzwfw.account.kexin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a trusted ("kexin") face check at the account centre (uc/verify/faceInit). The body is
 * either certNo, name and certType (face registration) or the bizKey that the login prepare step
 * returned (face login); the answer's data.bizNo names the check.
 */
public class FaceInitApi extends ZWBaseApi<String> {

    private final Map<String, Object> body;

    public FaceInitApi(Map<String, Object> body) {
        this.body = body;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/verify/faceInit";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        return new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(new JSONObject(body).toJSONString()))
                .post()
                .build();
    }
}
