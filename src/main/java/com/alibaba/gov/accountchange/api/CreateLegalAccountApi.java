/*
 * Builds a POST request that asks the server to create and verify a legal account. It uses the
 * unified social ID and business number given at construction and sends the shared account
 * headers.
 */
package com.alibaba.gov.accountchange.api;

import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;

import java.util.HashMap;
import java.util.Map;

public class CreateLegalAccountApi extends ZWBaseApi<String> {
    private static final String PATH = "/portal/ucext/account/createAndVerify";
    private String mUnifiedSocialId;
    private String mBusinessNo;

    public CreateLegalAccountApi(String unifiedSocialId, String businessNo) {
        mUnifiedSocialId = unifiedSocialId;
        mBusinessNo = businessNo;
    }

    @Override
    public ZWRequest request() {
        String url = NetworkUtil.getEnvHost() + PATH;
        ZWRequest request = new ZWRequest.Builder(url).post().build();

        //Header
        Map<String, String> headers = request.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.putAll(ChangeAccountApiHelper.getCommonHeaders());
        request.setHeaders(headers);

        //body
        Map<String, Object> body = new HashMap<>();
        // The serialized body looks like
        // {"targetAccountType":"legal","unifiedSocialId":"X","attributes":{"businessNo":"Y"}}; the
        // business number is nested under attributes, not at the top level.
        body.put("targetAccountType", "legal");
        body.put("unifiedSocialId", mUnifiedSocialId);
        Map<String, String> attributes = new HashMap<>();
        attributes.put("businessNo", mBusinessNo);

        body.put("attributes", attributes);

        // With fastjson's default settings, null entries are dropped, so a null business number
        // yields an empty attributes object.
        request.setRequestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(body)));

        return request;
    }
}
