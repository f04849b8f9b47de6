/*
 * Builds a GET request that looks up the district path for a single code, sent as the code query
 * parameter. The URL is logged before the request is built.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.ali.zw.framework.tools.LogUtil;

public class SearchQueryDistrictPathByIdAPI extends ZWBaseApi {

    public static final String API =
            AppConfig.getString("baseHost") + "/city/app_api/refinedDistrict/queryDistrictPathById";
    private static final String TAG = "zwfw.SearchQueryDistrictPathByIdAPI";
    /**
     * Set once in the constructor and appended verbatim, so a code "D1" gives API + "?code=D1".
     */
    private final String code;


    public SearchQueryDistrictPathByIdAPI(String code) {
        this.code = code;
    }

    @Override
    public ZWRequest request() {
        String url = API + "?code=" + code;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url).get().build();
    }

}
