/*
 * Builds a GET request for search suggestions for a typed word within a region, with fixed limits
 * on result count, channel and length.
 */
package com.alibaba.gov.pbk.search.api;

import android.net.Uri;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

public class SearchSuggestAtgAPI extends ZWBaseApi {
    public static final String API = AppConfig.getString("baseHost") +
            "/search/api/v1/appSearch/suggestAtg";
    private static final String TAG = "zwfw.SearchSuggestAtgAPI";
    public String regionCode;
    private final String word;

    public SearchSuggestAtgAPI(String regionCode, String word) {
        this.regionCode = regionCode;
        this.word = word;
    }

    @Override
    public ZWRequest request() {
        // Only word goes through Uri.encode, because free text may hold spaces or non-ASCII
        // characters, while regionCode is appended as is. size=6 and maxLength=20 are written into
        // the URL, so a caller cannot change them.
        String url = API + "?regionCode=" + regionCode
                + "&word=" + Uri.encode(word) + "&size=6&channel=1&maxLength=20";
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url)
                .get()
                .build();
    }
}
