/*
 * Builds a POST request that lists accounts of the type given at construction. It sends the shared
 * account headers and passes the type as targetAccountType in a JSON body.
 */
package com.alibaba.gov.accountchange.api;

import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;

import java.util.HashMap;
import java.util.Map;

public class GetChangeAccountApi extends ZWBaseApi<String> {
    private static final String PATH = "/uc/account/list";

    private String mAccountType;

    public GetChangeAccountApi(String accountType) {
        mAccountType = accountType;
    }

    @Override
    public ZWRequest request() {
        String url = NetworkUtil.getEnvHost() + PATH;
        ZWRequest request = new ZWRequest.Builder(url).post().build();

        //Header
        Map<String, String> headers = request.getHeaders();
        // Same guard as the other requests: the headers map may come back null from the builder.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.putAll(ChangeAccountApiHelper.getCommonHeaders());
        request.setHeaders(headers);

        //body
        Map<String, String> body = new HashMap<>();
        // For example, type "legal" produces the body {"targetAccountType":"legal"}.
        body.put("targetAccountType", mAccountType);

        request.setRequestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(body)));

        return request;
    }
}
