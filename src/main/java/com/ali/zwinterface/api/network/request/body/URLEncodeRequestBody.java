/*
 * Form-encoded request body made of string key-value pairs, reported with the media type
 * REQUEST_BODY_URL_ENCODED.
 */
package com.ali.zwinterface.api.network.request.body;

import java.util.HashMap;

public class URLEncodeRequestBody extends ZWRequestBody {
    public HashMap<String,String> mBody;

    public URLEncodeRequestBody(HashMap<String,String> body){
        // A null argument becomes an empty map, so body() never returns null; a non-null map is
        // stored by reference and not copied.
        mBody = body == null ? new HashMap<String,String>() : body;
    }

    @Override
    public int mediaType() {
        return REQUEST_BODY_URL_ENCODED;
    }

    @Override
    public Object body() {
        return mBody;
    }
}
