/*
 * Defines the hall-lookup POST endpoint, whose URL is the configured baseHost plus a fixed path.
 */
package com.ali.zw.biz.search.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

public class GetHallByHallIdAPI extends ZWBaseApi {
    /**
     * Evaluated once at class load; SearchBootServiceController posts JSON to this URL directly.
     */
    public static final String API = AppConfig.getString("baseHost") + "/portal/ticket/getHallByHallId";
    public String siteId;
    @Override
    public ZWRequest request() {
        return new ZWRequest.Builder(API).post().build();
    }
}
