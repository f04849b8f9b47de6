/*
 * Builds a GET request for category URL information, addressed by a region code and a category
 * code given to the constructor. request() only assembles the query string, logs it and returns
 * the request, with no headers added.
 */
package com.alibaba.gov.pbk.search.api;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

public class SearchGetCategoryUrlInfo extends ZWBaseApi {
    /**
     * Resolved once when the class is initialized, so a later change to the baseHost config value
     * does not reach this constant.
     */
    public static final String API = AppConfig.getString("baseHost") +
            "/portal/search/multiSearch/getCategoryUrlInfo";
    private static final String TAG = "zwfw.SearchGetCategoryUrlInfo";
    private final String regionCode;
    private final String categoryCode;

    public SearchGetCategoryUrlInfo(String regionCode, String categoryCode) {
        this.regionCode = regionCode;
        this.categoryCode = categoryCode;
    }

    @Override
    public ZWRequest request() {
        // Values are concatenated unencoded, so callers must pass URL-safe codes; regionCode "A"
        // and categoryCode "B" give API + "?regionCode=A&categoryCode=B".
        String url = API + "?regionCode=" + regionCode + "&categoryCode=" + categoryCode;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url)
                .get()
                .build();
    }
}
