/*
 * Builds a GET request for URL information about one category within one region. Both codes are
 * fixed at construction and appended as query parameters, and the full URL is logged at debug
 * level before the ZWRequest is built.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.ali.zw.framework.tools.LogUtil;

public class SearchGetCategoryUrlInfo extends ZWBaseApi {
    /**
     * Evaluated once, when the class is initialized, so the base host read from AppConfig at that
     * moment is used by every later request.
     */
    public static final String API =
            AppConfig.getString("baseHost") + "/portal/search/multiSearch/getCategoryUrlInfo";
    private static final String TAG = "zwfw.SearchGetCategoryUrlInfo";
    //region
    private final String regionCode;
    //categoryCode
    private final String categoryCode;

    public SearchGetCategoryUrlInfo(String regionCode, String categoryCode) {
        this.regionCode = regionCode;
        this.categoryCode = categoryCode;

    }

    @Override
    public ZWRequest request() {
        // The values are concatenated exactly as given; for example, regionCode "R1" and
        // categoryCode "C1" give API + "?regionCode=R1&categoryCode=C1".
        String url = API + "?regionCode=" + regionCode + "&categoryCode=" + categoryCode;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url).get().build();
    }
}
