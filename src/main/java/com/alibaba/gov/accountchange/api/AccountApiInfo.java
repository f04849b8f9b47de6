/*
 * Builds a GET request for the signed-in account's data at the environment host plus PATH. It
 * carries the shared account headers from ChangeAccountApiHelper plus an account-source header.
 */
package com.alibaba.gov.accountchange.api;

import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取当前登录账号数据接口
 */
public class AccountApiInfo extends ZWBaseApi<String> {
    private static final String PATH = "/uc/account/info";
    @Override
    public ZWRequest request() {
        String url = NetworkUtil.getEnvHost() + PATH;
        ZWRequest request = new ZWRequest.Builder(url).get().build();

        Map<String, String> headers = request.getHeaders();
        // The builder may leave headers null, so a fresh map is used before the shared headers are
        // merged in.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.putAll(ChangeAccountApiHelper.getCommonHeaders());
        // The source header is put after the shared ones, so it wins if a key ever overlaps.
        headers.put("guc-accountSource", "inner");
        request.setHeaders(headers);
        request.setRequestBody(new ZWJSONObjectRequestBody(JSON.toJSONString("")));

        return request;
    }
}
