/*
 * Builds the POST request that sends a finished face verification, identified by its business
 * number, to the third-party verify endpoint under the "faceLogin" action. The host is read from
 * AppConfig and the user type and session token from LoginUtil each time request() runs.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.login.util.LoginUtil;

import java.util.HashMap;

public class ZWThirdVerifyByFaceApi extends ZWBaseApi<String> {

    /**
     * Set once by the constructor and sent unchanged as faceVerify.bizNo.
     */
    private String bizNo;

    public ZWThirdVerifyByFaceApi(String bizNo) {
        this.bizNo = bizNo;
    }

    @Override
    public ZWRequest request() {
        String baseHost = AppConfig.getString("baseHost");
        String url = baseHost + "/uc/verify/third";
        HashMap<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", LoginUtil.getUserType());
        header.put("guc-platform", "app");
        header.put("guc-gsid", LoginUtil.getToken());
        header.put("guc-accountSource", "isv");
        // The body is serialized as {"action":"faceLogin","faceVerify":{"bizNo":<bizNo>}}.
        JSONObject param = new JSONObject();
        param.put("action", "faceLogin");
        JSONObject faceVerify = new JSONObject();
        faceVerify.put("bizNo", bizNo);
        param.put("faceVerify", faceVerify);
        ZWRequest request = new ZWRequest.Builder(url).
                header(header).
                requestBody(new ZWJSONObjectRequestBody(param.toJSONString())).
                post().build();
        return request;
    }

}
