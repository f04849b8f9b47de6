/*
 * Builds a GET request to the queryAllChildSiteOnlineTransact endpoint for one district code and
 * one local category code, sending no token header.
 */
package com.alibaba.gov.pbk.search.api;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

public class SiteMidQueryAllChildSiteOnlineTransactAPI extends ZWBaseApi {
    /**
     * Unlike the portal search endpoints, this path starts with /city; the base host is read once,
     * at class initialization.
     */
    public static final String API = AppConfig.getString("baseHost") +
            "/city/app_api/refinedDistrict/queryAllChildSiteOnlineTransact";
    private static final String TAG = "zwfw.SiteMidQueryAllChildSiteOnlineTransactAPI";
    private final String adCode;
    private final String localCategoryCode;

    public SiteMidQueryAllChildSiteOnlineTransactAPI(String adCode, String localCategoryCode) {
        this.adCode = adCode;
        this.localCategoryCode = localCategoryCode;
    }

    @Override
    public ZWRequest request() {
        // The district code is sent under the parameter name id, not adCode; adCode "A" and
        // localCategoryCode "B" give "?id=A&localCategoryCode=B".
        String url = API + "?id=" + adCode + "&localCategoryCode=" + localCategoryCode;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url)
                .get()
                .build();
    }
}
