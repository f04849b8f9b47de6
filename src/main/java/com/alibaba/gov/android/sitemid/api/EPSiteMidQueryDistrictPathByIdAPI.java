/*
 * Builds a GET request for the district path of one region code, sending it as the code query
 * parameter on a URL built from the configured baseHost.
 */
package com.alibaba.gov.android.sitemid.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

/**
 * desc:根据区域 ID 获取区域路径
 */
public class EPSiteMidQueryDistrictPathByIdAPI extends ZWBaseApi {

    private static final String TAG = "zwfw.EPSiteMidQueryDistrictPathByIdAPI";

    /**
     * Evaluated once at class initialisation, so a later baseHost change is not picked up.
     */
    public static final String API = AppConfig.getString("baseHost") + "/app_api/refinedDistrict/queryDistrictPathById";

    private final String code;//行政的区域码

    public EPSiteMidQueryDistrictPathByIdAPI(String code) {
        this.code = code;
    }

    @Override
    public ZWRequest request() {
        // Plain concatenation, so a null code becomes the text null.
        String apiPath = API + "?code=" + code;
        GLog.d(TAG + " -> " + apiPath);
        return new ZWRequest.Builder(apiPath)
            .get()
            .build();
    }
}
