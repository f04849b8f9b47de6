/*
 * Builds the network request that uploads an authentication result. The parameter object given to
 * the constructor is serialized whole by fastjson into a JSON body and sent to the URL from
 * ApiUtil.
 */
package com.alibaba.gov.android.face.service.ctid.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.service.common.ApiUtil;
import com.alibaba.gov.android.face.service.ctid.CtidNotifyAuthResultParam;

public class CtidNotifyAuthResultApi extends ZWBaseApi<String> {

    private CtidNotifyAuthResultParam mParam;

    public CtidNotifyAuthResultApi(CtidNotifyAuthResultParam param) {
        this.mParam = param;
    }

    @Override
    public ZWRequest request() {
        //上传通知结果
        String url = ApiUtil.getCtidNotifyAuthResultApiUrl();
        ZWRequest.Builder builder = new ZWRequest.Builder(url);
        // Serialization happens when request() is called, so changes made to the param after
        // construction still reach the body.
        builder.requestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(mParam)));
        return builder.build();
    }
}
