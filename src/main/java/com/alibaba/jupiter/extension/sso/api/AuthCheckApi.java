/*
 * Builds the POST request that asks the server, at baseHost plus /uc/verify/third/check, which
 * verification types the account supports; AuthConfirmActivity's default path parses the answer.
 */
package com.alibaba.jupiter.extension.sso.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.util.HashMap;

public class AuthCheckApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        String baseHost = AppConfig.getString("baseHost");
        String url = baseHost + "/uc/verify/third/check";
        JSONObject param = new JSONObject();

        HashMap<String, String> headers = HeaderTools.getCommonHeader();
        // The shared headers get an account-source marker of "isv" on top, and the body is the
        // serialized empty object "{}".
        headers.put("guc-accountSource", "isv");
        ZWRequest.Builder builder = new ZWRequest.Builder(url)
                .header(headers)
                .requestBody(new ZWJSONObjectRequestBody(param.toJSONString()))
                .post();
        return builder.build();

    }
}
