/*
 * Builds a GET request that asks the backend for a service's order status, sending the user token
 * with an optional service id and page URL. The constructor stores both values, and request()
 * reads the host from config on every call, so a changed baseHost applies to the next request.
 */
package com.alibaba.jupiter.extension.navigation.api;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

public class ServiceStatusApi extends ZWBaseApi<String> {
    String mUrl = "";
    int mServiceId = -1;

    public ServiceStatusApi(String url, int serviceId) {
        mUrl = url;
        mServiceId = serviceId;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String url = buildUrl(host, mUrl, mServiceId);
        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();
    }

    private String buildUrl(String host, String url, int serviceId) {
        String baseUrl = host + "/app_api/selectServiceOrderStatus?token=" + UserTools.getToken();
        // Only positive ids are sent, so zero or the default -1 leaves serviceId out of the query;
        // for example, 12 appends "&serviceId=12".
        if (serviceId > 0) {
            baseUrl += "&serviceId=" + serviceId;
        }
        if (!TextUtils.isEmpty(url)) {
            baseUrl += "&url=" + Uri.encode(mUrl);
        }
        return baseUrl;
    }
}
