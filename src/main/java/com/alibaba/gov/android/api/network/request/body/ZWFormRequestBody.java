/*
 * Form body backed by a caller-supplied map, reporting the URL-encoded media type.
 */
package com.alibaba.gov.android.api.network.request.body;

import java.util.Map;

/**
 * 表单请求
 */
public class ZWFormRequestBody extends ZWRequestBody {

    private Map<String, String> mData;

    /**
     * The map is stored as given, including null; nothing is copied.
     */
    public ZWFormRequestBody(Map<String, String> data) {
        this.mData = data;
    }

    @Override
    public String mediaType() {
        return REQUEST_BODY_URL_ENCODED;
    }

    @Override
    public Map<String, String> body() {
        return mData;
    }

    @Override
    protected String getBodyString() {
        // Both null and empty maps print as "null", so the two cases look the same in logs.
        return (body() != null && body().size() > 0) ? body().toString() : "null";
    }
}
