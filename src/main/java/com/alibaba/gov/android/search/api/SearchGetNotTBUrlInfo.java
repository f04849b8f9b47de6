/*
 * Builds a GET request for category handling URL information on the path ending in notTB, keyed by
 * region, category and user type. The three constructor values are stored unchanged and joined
 * into the query string, which is logged before the ZWRequest is built.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.ali.zw.framework.tools.LogUtil;

public class SearchGetNotTBUrlInfo extends ZWBaseApi {

    public static final String API =
            AppConfig.getString("baseHost") + "/portal/search/multiSearch/getCategoryHandleUrlInfo/notTB";
    private static final String TAG = "zwfw.SearchGetNotTBUrlInfo";
    //categoryCode
    private final String categoryCode;
    //region
    private final String regionCode;
    /**
     * Passed through unchanged as the third query parameter; it is not used anywhere else in this
     * class.
     */
    private final String userType;


    public SearchGetNotTBUrlInfo(String regionCode, String categoryCode, String userType) {
        this.regionCode = regionCode;
        this.categoryCode = categoryCode;
        this.userType = userType;
    }

    @Override
    public ZWRequest request() {
        // The parameter order is fixed; for example, "R1", "C1" and "U" give API +
        // "?regionCode=R1&categoryCode=C1&userType=U".
        String url = API + "?regionCode=" + regionCode + "&categoryCode=" + categoryCode + "&userType=" + userType;
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url).get().build();
    }
}
