/*
 * Builds a GET request for online transaction data of all child sites under a district, identified
 * by a district code and a local category code. The URL is logged before the request is built.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.ali.zw.framework.tools.LogUtil;

public class SiteMidQueryAllChildSiteOnlineTransactAPI extends ZWBaseApi {

    public static final String API =
            AppConfig.getString("baseHost") + "/city/app_api/refinedDistrict/queryAllChildSiteOnlineTransact";
    private static final String TAG = "zwfw.SiteMidQueryAllChildSiteOnlineTransactAPI";
    // id
    private final String adCode;
    //localCategoryCode
    private final String localCategoryCode;


    public SiteMidQueryAllChildSiteOnlineTransactAPI(String adCode, String localCategoryCode) {
        this.adCode = adCode;
        this.localCategoryCode = localCategoryCode;

    }

    @Override
    public ZWRequest request() {
        // For example, adCode "A1" and localCategoryCode "L1" give API +
        // "?id=A1&localCategoryCode=L1".
        String url = API + "?id=" + adCode + "&localCategoryCode=" + localCategoryCode;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url).get().build();
    }
}
