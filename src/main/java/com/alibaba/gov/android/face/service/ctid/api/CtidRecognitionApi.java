/*
 * Builds the request that starts identity verification through the CTID channel. The init
 * parameters are serialized to JSON, tagged with a fixed channel value, and sent as the body to
 * the URL from ApiUtil.
 */
package com.alibaba.gov.android.face.service.ctid.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.face.service.common.ApiUtil;

public class CtidRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {

    private FaceRecognitionInitParam mInitParam;

    public CtidRecognitionApi(FaceRecognitionInitParam initParam) {
        this.mInitParam = initParam;
    }

    @Override
    public ZWRequest request() {
        String url = ApiUtil.getCtidRecognitionApiUrl();
        ZWRequest.Builder builder = new ZWRequest.Builder(url);
        // Round-tripping through a JSONObject lets an extra key be added without adding a field to
        // FaceRecognitionInitParam.
        JSONObject paramObj = JSONObject.parseObject(JSON.toJSONString(mInitParam));
        // put replaces any same-named key the param produced, so the channel sent is always
        // "police".
        paramObj.put("authenticationChannel", "police");
        builder.requestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(paramObj)));
        return builder.build();
    }
}
