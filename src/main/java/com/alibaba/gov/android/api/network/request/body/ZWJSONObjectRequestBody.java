/*
 * JSON body carried as a ready-made string with the JSON UTF-8 media type.
 */
package com.alibaba.gov.android.api.network.request.body;

/***
 * 基于JSONObject的请求
 */
public class ZWJSONObjectRequestBody extends ZWRequestBody {

    private String mBody;

    /**
     * Null becomes an empty string, so body and getBodyString never return null for an instance
     * built here.
     */
    public ZWJSONObjectRequestBody(String body) {
        if (body == null) {
            mBody = "";
        } else {
            mBody = body;
        }
    }

    @Override
    public String mediaType() {
        return REQUEST_BODY_APPLICATION_JSON;
    }

    @Override
    public Object body() {
        return mBody;
    }

    @Override
    protected String getBodyString() {
        // Returns the raw string, so an empty body prints as empty content, not as "null" like the
        // map bodies.
        return mBody;
    }
}
