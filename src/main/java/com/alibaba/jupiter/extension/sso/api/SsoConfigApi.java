/*
 * Builds a GET request to baseHost plus /uc/sso/confignation that carries the common headers, for
 * reading the SSO configuration.
 */
package com.alibaba.jupiter.extension.sso.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;

public class SsoConfigApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        String baseHost = AppConfig.getString("baseHost");
        String url = baseHost + "/uc/sso/confignation";
        JSONObject param = new JSONObject();
        // The body is the serialized empty object "{}", and the common headers are sent unchanged.
        ZWRequest.Builder builder = new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .requestBody(new ZWJSONObjectRequestBody(param.toJSONString()))
                .get();
        return builder.build();

    }
}
