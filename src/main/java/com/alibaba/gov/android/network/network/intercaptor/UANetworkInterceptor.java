/*
 * Makes sure every outgoing request carries the app User-Agent from NetworkInfoUtil.getUA(),
 * either setting the header when it is absent or appending to an existing value; responses are
 * left untouched.
 */
package com.alibaba.gov.android.network.network.intercaptor;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class UANetworkInterceptor implements EPNetworkInterceptor {

    @Override
    public void onRequest(ZWRequest request) {
        Map<String, String> headerParams = request.getHeaders();
        // A null header map is replaced by a fresh one, which reaches the request only through the
        // setHeaders call in the null User-Agent branch below.
        if (headerParams == null) {
            headerParams = new HashMap<>();
        }
        String userAgent = headerParams.get("User-Agent");
        if (userAgent == null) {
            headerParams.put("User-Agent", NetworkInfoUtil.getUA());
            request.setHeaders(headerParams);
            return;
        }
        // Appends only when the app UA is not already contained, so a request passing through
        // twice is not tagged twice; for example "Foo/1.0" becomes "Foo/1.0 " followed by the app
        // UA.
        if (!userAgent.contains(NetworkInfoUtil.getUA())) {
            headerParams.put("User-Agent", userAgent + " " + NetworkInfoUtil.getUA());
            request.setHeaders(headerParams);
        }
    }

    @Override
    public void onResponse(ZWResponse response) {

    }
}
