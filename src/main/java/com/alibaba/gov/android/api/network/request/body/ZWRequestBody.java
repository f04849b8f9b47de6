/*
 * Abstract request body that each subclass defines through a media type string, a body object and
 * a text form for logging. toString combines the media type and that text into one printable map.
 */
package com.alibaba.gov.android.api.network.request.body;

import android.support.annotation.NonNull;

import java.util.HashMap;

public abstract class ZWRequestBody {

    private String mediaType;

    private Object body;

    // 请求体为URL编码数据
    public static final String REQUEST_BODY_URL_ENCODED = "";
    // 请求体为JSON格式数据
    public static final String REQUEST_BODY_APPLICATION_JSON = "application/json; charset=utf-8";
    // 请求体为文件格式数据
    public static final String REQUEST_BODY_MULTIPART = "multipart/form-data";

    public abstract String mediaType();

    public abstract Object body();

    /**
     * Supplies the content part of toString; each subclass decides how null or empty data reads.
     */
    protected abstract String getBodyString();

    @NonNull
    @Override
    public String toString() {
        // Both values go into a two-entry HashMap, so key order in the output is not fixed; a JSON
        // body {"a":1} prints roughly as {mediaType=application/json; charset=utf-8,
        // content={"a":1}}.
        HashMap<String, String> result = new HashMap<>(2);
        result.put("mediaType", mediaType());
        result.put("content", getBodyString());
        return result.toString();
    }
}
