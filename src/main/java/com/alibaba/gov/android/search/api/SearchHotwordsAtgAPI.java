/*
 * Builds the GET request for hot search words in a region. The region code is the only query
 * parameter, and the URL is logged before the request is built.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.ali.zw.framework.tools.LogUtil;

public class SearchHotwordsAtgAPI extends ZWBaseApi {

    public static final String API = AppConfig.getString("baseHost") + "/search/api/v1/appSearch/hotwordsAtg";
    private static final String TAG = "zwfw.SearchHotwordsAtgAPI";
    /**
     * Public and not final, so callers can change it after construction; request() reads the
     * current value each time it runs.
     */
    public String regionCode;

    public SearchHotwordsAtgAPI(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public ZWRequest request() {
        // For example, regionCode "R1" gives API + "?regionCode=R1", appended without encoding.
        String url = API + "?regionCode=" + regionCode;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url).get().build();
    }
}
