/*
 * Adapts a single ZWRequest to the ZWBaseApi type that the HTTP service executes. The constructor
 * creates a GET request. The chained setters then change headers, body and method on that same
 * object, and request() hands it to the service.
 */
package com.alibaba.android.tesseract.core.request;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWRequestBody;

import java.util.Map;

public class RequestBuilder extends ZWBaseApi {
    private ZWRequest request;

    public RequestBuilder(String url) {
        // Because the request starts as GET, requestGet only re-applies the default; requestPost
        // must be called to switch methods.
        request = new ZWRequest.Builder(url).get().build();
    }

    public RequestBuilder setHeaders(Map<String, String> headers) {
        if (request == null) {
            return this;
        }
        request.setHeaders(headers);
        return this;
    }

    public RequestBuilder setBody(ZWRequestBody postRequestBody) {
        // A null body is ignored, leaving any earlier body in place.
        if (request == null || postRequestBody == null) {
            return this;
        }
        request.setRequestBody(postRequestBody);
        return this;
    }

    public RequestBuilder requestPost() {
        if (request == null) {
            return this;
        }
        // 2: POST
        request.setRequestType(2);
        return this;
    }

    public RequestBuilder requestGet() {
        if (request == null) {
            return this;
        }
        // 1: GET
        request.setRequestType(1);
        return this;
    }

    @Override
    public ZWRequest request() {
        return request;
    }
}
