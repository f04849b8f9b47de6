/*
 * Builds a GET request that adds a service, together with an image value, to the user's hot
 * exhibition list. The service id and image are fixed when the object is made, while request()
 * reads the host from config and attaches the common headers each time it is called.
 */
package com.alibaba.jupiter.extension.navigation.api;

import android.net.Uri;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

public class SubscribeAppApi extends ZWBaseApi<String> {
    String mImage = "";
    int mServiceId = -1;

    public SubscribeAppApi(int serviceId, String image) {
        mImage = image;
        mServiceId = serviceId;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String url = buildUrl(host, mImage, mServiceId);
        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();
    }

    /**
     * Unlike the status request, the service id is always written into the query, even when it is
     * zero or negative, and the token goes last.
     */
    private String buildUrl(String host, String image, int serviceId) {
        // The image value is encoded so that it stays a single query parameter; the other values
        // are sent as they are.
        return host + "/app_api/addHotExhibitionService" +
                "?serviceId=" + serviceId +
                "&img=" + Uri.encode(image) +
                "&token=" + UserTools.getToken();

    }
}
