/*
 * Builds a GET request for the child districts of a parent district. The constructor's adCode
 * becomes the parentCode query parameter, and the URL is logged before the request is built.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.ali.zw.framework.tools.LogUtil;

public class SiteMidQueryChildDistrictByidtAPI extends ZWBaseApi {

    public static final String API =
            AppConfig.getString("baseHost") + "/app_api/refinedDistrict/queryChildDistrictByid";
    private static final String TAG = "zwfw.SiteMidQueryAllChildSiteOnlineTransactAPI";
    /**
     * Holds the constructor's adCode argument unchanged.
     */
    private final String parentCode;

    public SiteMidQueryChildDistrictByidtAPI(String adCode) {
        this.parentCode = adCode;
    }

    @Override
    public ZWRequest request() {
        // For example, adCode "A1" gives API + "?parentCode=A1".
        String url = API + "?parentCode=" + parentCode;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url).get().build();
    }
}
