/*
 * Builds a GET request that removes a service from the user's hot exhibition list, the counterpart
 * of the subscribe request. Only the service id and the current user token go into the query, and
 * the host and common headers are read when request() runs.
 */
package com.alibaba.jupiter.extension.navigation.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

public class UnsubscribeAppApi extends ZWBaseApi<String> {
    int mServiceId = -1;

    public UnsubscribeAppApi(int serviceId) {
        mServiceId = serviceId;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String url = buildUrl(host, mServiceId);
        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();
    }

    /**
     * The token is read here, when request() runs, and not when the object is constructed.
     */
    private String buildUrl(String host, int serviceId) {
        return host + "/app_api/deleteHotExhibitionService" +
                "?serviceId=" + serviceId +
                "&token=" + UserTools.getToken();
    }
}
