/*
 * Builds a POST request to the generateTicket path on the environment host. The JSON body carries
 * the token and code passed to the constructor, rather than a token read from the account.
 */
package com.ali.zw.foundation.jupiter.feature.sso.network;

import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;

public class ServantAuthApi extends ZWBaseApi<String> {

    /**
     * Set only by the constructor, so one instance always sends the same token and code pair each
     * time request() is called.
     */
    String mToken;
    String mCode;

    public ServantAuthApi(String token, String code) {
        this.mToken = token;
        this.mCode = code;
    }

    @Override
    public ZWRequest request() {
        String targetUrl = NetworkUtil.getEnvHost() + "/zwfw/app_api/user/generateTicket";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", mToken);
        // Under fastjson's default serializer settings, a null token or code stays in the map but
        // is left out of the JSON text.
        jsonObject.put("code", mCode);
        ZWRequest req = new ZWRequest.Builder(targetUrl)
                .post()
                .requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString()))
                .build();
        return req;
    }
}
