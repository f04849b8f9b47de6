/*
 * Builds a GET request for the child districts of one region code, sending the code as the
 * parentCode query parameter on a URL formed from the configured baseHost.
 */
package com.alibaba.gov.android.sitemid.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

public class EPSiteMidQueryChildDistrictByidAPI extends ZWBaseApi {
    private static final String TAG = "zwfw.EPSiteMidQueryChildDistrictByidAPI";

    /**
     * Read from configuration once, at class initialisation.
     */
    public static final String API = AppConfig.getString("baseHost") + "/app_api/refinedDistrict/queryChildDistrictByid";

    private final String parentCode;//行政的区域码

    public EPSiteMidQueryChildDistrictByidAPI(String parentCode) {
        this.parentCode = parentCode;
    }

    @Override
    public ZWRequest request() {
        // Plain concatenation, so a null code becomes the text null in the query.
        String apiPath = API + "?parentCode=" + parentCode;
        GLog.d(TAG + " -> " + apiPath);
        return new ZWRequest.Builder(apiPath)
            .get()
            .build();
    }
}
