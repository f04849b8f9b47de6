package com.alibaba.jupiter.extension.navigation.api;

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
     * The serviceId is always sent, even when it is zero or the default of -1.
     */
    private String buildUrl(String host, String image, int serviceId) {
        // Nothing here is encoded, so an image value with an ampersand or space changes the query
        // string.
        return host + "/app_api/addHotExhibitionService" +
                "?serviceId=" + serviceId +
                "&img=" + image +
                "&token=" + UserTools.getToken();

    }
}
