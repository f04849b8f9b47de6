/*
 * JSON request body carried as a string, reported with the media type
 * REQUEST_BODY_APPLICATION_JSON.
 */
package com.ali.zwinterface.api.network.request.body;

public class ZWJSONObjectRequestBody extends ZWRequestBody{
    private String mBody;

    public ZWJSONObjectRequestBody(String body){
        // A null argument becomes an empty string, so body() never returns null.
        mBody = body == null ? "" : body;
    }

    @Override
    public int mediaType() {
        return REQUEST_BODY_APPLICATION_JSON;
    }

    @Override
    public Object body() {
        return mBody;
    }
}
