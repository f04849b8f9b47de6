/*
 * Builds a GET request for the hot search words of one region, passing only the region code in the
 * query string and sending no token header.
 */
package com.alibaba.gov.pbk.search.api;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

public class SearchHotwordsAtgAPI extends ZWBaseApi {
    public static final String API = AppConfig.getString("baseHost") +
            "/search/api/v1/appSearch/hotwordsAtg";
    private static final String TAG = "zwfw.SearchHotwordsAtgAPI";
    /**
     * Public and non-final, so a caller may change the region after construction; request() reads
     * the current value each time it is called.
     */
    public String regionCode;

    public SearchHotwordsAtgAPI(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public ZWRequest request() {
        String url = API + "?regionCode=" + regionCode;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url)
                .get()
                .build();
    }
}
