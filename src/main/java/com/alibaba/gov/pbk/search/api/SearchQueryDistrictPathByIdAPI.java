/*
 * Builds a GET request for the district path of one district, identified by its code, sending only
 * that code in the query string and no token header.
 */
package com.alibaba.gov.pbk.search.api;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

public class SearchQueryDistrictPathByIdAPI extends ZWBaseApi {
    public static final String API = AppConfig.getString("baseHost") +
            "/app_api/refinedDistrict/queryDistrictPathById";
    private static final String TAG = "zwfw.SearchQueryDistrictPathByIdAPI";
    private final String code;

    public SearchQueryDistrictPathByIdAPI(String code) {
        this.code = code;
    }

    @Override
    public ZWRequest request() {
        // The code is appended unencoded; code "A" gives API + "?code=A".
        String url = API + "?code=" + code;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url)
                .get()
                .build();
    }
}
