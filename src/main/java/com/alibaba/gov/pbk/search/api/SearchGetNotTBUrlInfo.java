/*
 * Builds a GET request to the notTB category handling URL endpoint for a region code, category
 * code and user type. Unlike the plain category URL request it adds a userType parameter, and it
 * still sends no token header.
 */
package com.alibaba.gov.pbk.search.api;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

public class SearchGetNotTBUrlInfo extends ZWBaseApi {
    public static final String API = AppConfig.getString("baseHost") +
            "/portal/search/multiSearch/getCategoryHandleUrlInfo/notTB";
    private static final String TAG = "zwfw.SearchGetNotTBUrlInfo";
    private final String regionCode;
    private final String categoryCode;
    private final String userType;

    public SearchGetNotTBUrlInfo(String regionCode, String categoryCode, String userType) {
        this.regionCode = regionCode;
        this.categoryCode = categoryCode;
        this.userType = userType;
    }

    @Override
    public ZWRequest request() {
        // Parameters are appended unencoded in the order regionCode, categoryCode, userType; for
        // example "A", "B", "C" give "?regionCode=A&categoryCode=B&userType=C".
        String url = API + "?regionCode=" + regionCode + "&categoryCode=" + categoryCode
                + "&userType=" + userType;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url)
                .get()
                .build();
    }
}
