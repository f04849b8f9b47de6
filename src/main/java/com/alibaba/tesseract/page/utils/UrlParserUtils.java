package com.alibaba.tesseract.page.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Query-parameter helpers for page urls.
 */
public class UrlParserUtils {

    /**
     * Returns targetUrl with the query parameters of sourceUrl added, except the ignored keys and
     * keys targetUrl already has.
     */
    public static String copyParameters(String sourceUrl, String targetUrl, List<String> ignoreKeys) {
        if (TextUtils.isEmpty(targetUrl)) {
            return sourceUrl;
        }
        Uri source = Uri.parse(sourceUrl);
        Uri target = Uri.parse(targetUrl);
        Uri.Builder builder = target.buildUpon();
        for (String key : source.getQueryParameterNames()) {
            if ((ignoreKeys != null && ignoreKeys.contains(key)) || target.getQueryParameter(key) != null) {
                continue;
            }
            builder.appendQueryParameter(key, source.getQueryParameter(key));
        }
        return builder.build().toString();
    }
}
