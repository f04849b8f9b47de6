/*
 * URL-encoded body backed by a public map of fields; the map itself is returned as the body.
 */
package com.alibaba.gov.android.api.network.request.body;

import java.util.HashMap;

/**
 * URL编码请求
 */
public class URLEncodeRequestBody extends ZWRequestBody {

    public HashMap<String, String> mBody;

    /**
     * A null argument becomes an empty map, so a freshly built instance never holds a null mBody.
     */
    public URLEncodeRequestBody(HashMap<String, String> body) {
        if (body == null) {
            mBody = new HashMap<>();
        } else {
            mBody = body;
        }
    }


    @Override
    public String mediaType() {
        return REQUEST_BODY_URL_ENCODED;
    }

    @Override
    public Object body() {
        return mBody;
    }

    @Override
    protected String getBodyString() {
        // An empty or null map prints as the text "null"; otherwise the map's own toString is
        // used, for example {a=1}.
        return (mBody != null && mBody.size() > 0) ? mBody.toString() : "null";
    }
}
