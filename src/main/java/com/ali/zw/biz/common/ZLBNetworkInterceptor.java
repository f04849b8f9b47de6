/*
 * Adds the app's user agent string to every outgoing request, and posts every response to the
 * default EventBus, where subscribers to ZWResponse receive it.
 */
package com.ali.zw.biz.common;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZLBNetworkInterceptor implements EPNetworkInterceptor {
    @Override
    public void onRequest(ZWRequest zwRequest) {
        Map<String, String> headers = zwRequest.getHeaders();

        if (headers == null) {
            headers = new HashMap<>();
        }

        // With no User-Agent header, the app's value is set. A header without that value gets it
        // appended after a space. A header that already contains it is left as it is, so repeated
        // passes never add it twice.
        String useAgent = headers.get("User-Agent");
        if (useAgent == null) {
            useAgent = RetrofitUtil.USER_AGENT;
            headers.put("User-Agent", useAgent);
            zwRequest.setHeaders(headers);
        } else if (!useAgent.contains(RetrofitUtil.USER_AGENT)) {
            useAgent = useAgent + " " + RetrofitUtil.USER_AGENT;
            headers.put("User-Agent", useAgent);
            zwRequest.setHeaders(headers);
        }

    }

    @Override
    public void onResponse(ZWResponse zwResponse) {
        EventBus.getDefault().post(zwResponse);
    }
}
