/*
 * Builds the `faceInit` request used by the server-side path of the face service. The body is JSON
 * built from the caller's parameter map, and four `guc-*` headers are added after the request
 * object is built. Account type and account source come from the same map, with fallbacks.
 */
package com.alibaba.gov.android.facerecognition.service.zim;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionApiUtil;

import java.util.HashMap;
import java.util.Map;

public class ZimRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {
    /**
     * The map is kept by reference and is read only when `request()` builds the body and headers.
     */
    private Map<String, Object> mParam;

    ZimRecognitionApi(Map<String, Object> param) {
        mParam = param;
    }

    @Override
    public ZWRequest request() {
        ZWRequest.Builder builder = new ZWRequest.Builder(apiUrl());
        builder.requestBody(requestBody());

        ZWRequest request = builder.build();
        // Headers are added after `build()`, so they extend whatever header map the builder
        // produced.
        initHeader(request);

        return request;
    }

    private void initHeader(ZWRequest request) {
        Map<String, String> headers = request.getHeaders();
        // When the built request has no header map, a new one is created, and `setHeaders` below
        // attaches it.
        if (headers == null) {
            headers = new HashMap<>();
        }

        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());

        request.setHeaders(headers);
    }

    private ZWJSONObjectRequestBody requestBody() {
        return new ZWJSONObjectRequestBody(requestJson());
    }

    private String requestJson() {
        Map<String, Object> requestParams = new HashMap<>();
        if (mParam.get("bizKey") != null) {
            requestParams.put("bizKey", mParam.get("bizKey"));
        }
        // Identity fields are sent only when both `IDCard` and `name` are present. For example,
        // `{name: "n", IDCard: "c"}` becomes `{"name":"n","certNo":"c","certType":"1"}`, because a
        // missing `IDCardType` defaults to "1".
        if (mParam.get("IDCard") != null && mParam.get("name") != null) {
            requestParams.put("name", mParam.get("name"));
            requestParams.put("certNo", mParam.get("IDCard"));
            requestParams.put("certType", mParam.get("IDCardType") == null? "1" : mParam.get("IDCardType"));
        }
        return JSONObject.toJSONString(requestParams);
    }

    private String apiUrl() {
        return EPFaceRecognitionApiUtil.getZimRecognitionApiUrl();
    }

    private String getAccountType() {
        // Falls back to "person" when the map has no `guc-accountType` entry; the account source
        // below falls back to an empty string.
        return mParam.get("guc-accountType") != null? String.valueOf(mParam.get("guc-accountType")) : "person";
    }

    private String getAccountSource() {
        return mParam.get("guc-accountSource") != null? String.valueOf(mParam.get("guc-accountSource")) : "";
    }
}
