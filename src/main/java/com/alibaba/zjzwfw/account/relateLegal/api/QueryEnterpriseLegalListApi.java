/*
 * Builds a GET with no parameters to the queryEnterpriseLegalList endpoint, sending the current
 * access token in a "token" header.
 */
package com.alibaba.zjzwfw.account.relateLegal.api;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;

import java.util.HashMap;

public class QueryEnterpriseLegalListApi extends ZWBaseApi<String> {

    /**
     * The URL is fixed when the class loads, using the host getEnvHost() returns at that moment.
     */
    public static final String API = NetworkUtil.getEnvHost() + "/app_api/user/queryEnterpriseLegalList";

    @Override
    public ZWRequest request() {
        ZWRequest request = new ZWRequest.Builder(API).get().build();
        // Headers can be null after build(), so a map is created before put to avoid a
        // NullPointerException.
        if (request.getHeaders() == null) {
            request.setHeaders(new HashMap<>());
        }
        request.getHeaders().put("token", AccountHelper.accessToken);
        return request;
    }
}
