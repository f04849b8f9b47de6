/*
 * Builds a GET request for search suggestions for a typed word in a region. The word is
 * URL-encoded, while size, channel and maxLength are fixed in the query.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.ali.zw.framework.tools.LogUtil;
import android.net.Uri;

public class SearchSuggestAtgAPI extends ZWBaseApi {

    public static final String API = AppConfig.getString("baseHost") + "/search/api/v1/appSearch/suggestAtg";
    private static final String TAG = "zwfw.SearchSuggestAtgAPI";
    /**
     * Public and mutable, unlike word, so it can be changed before request() runs.
     */
    public String regionCode;
    private final String word;

    public SearchSuggestAtgAPI(String regionCode, String word) {
        this.regionCode = regionCode;
        this.word = word;
    }

    @Override
    public ZWRequest request() {
        // Uri.encode percent-encodes the word, so "a b" becomes "a%20b" and spaces or non-ASCII
        // text cannot break the query. regionCode is appended without encoding, and size=6,
        // channel=1 and maxLength=20 are the same on every call.
        String url = API + "?regionCode=" + regionCode + "&word=" + Uri.encode(word) + "&size=6&channel=1&maxLength=20";
        LogUtil.d(TAG + " -> " + url);
        return new ZWRequest.Builder(url).get().build();
    }
}
