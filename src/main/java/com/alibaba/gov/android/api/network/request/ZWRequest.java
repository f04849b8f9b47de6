/*
 * Holds the data for one HTTP call: URL, header map, body and a GET or POST type code. The
 * constructor is private, so instances come from the nested Builder, which collects values through
 * chained calls and copies them into a new ZWRequest in build. After building, the public setters
 * can still change any field.
 */
package com.alibaba.gov.android.api.network.request;

import com.alibaba.gov.android.api.network.request.body.ZWRequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求
 */
public class ZWRequest {
    /**
     * Request type codes stored in requestType; any other int passed to setRequestType is kept as
     * is.
     */
    public static final int GET = 0x1;
    public static final int POST = 0x2;
    /**
     * 请求地址
     */
    private String url;
    /**
     * 请求头部信息
     */
    private Map<String, String> headers;

    /**
     * 请求体
     */
    private ZWRequestBody requestBody;

    /**
     * 请求类型
     */
    private int requestType = POST;

    /**
     * Private so that outside code must go through Builder.build to obtain a request.
     */
    private ZWRequest() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public ZWRequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(ZWRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }


    /**
     * Mutable and reusable: each build call makes a new ZWRequest from the builder's current
     * values.
     */
    public static class Builder {

        private String url;

        private Map<String, String> headers;

        /**
         * Defaults to POST, so a builder that never calls get or post yields a POST request.
         */
        private int requestType = POST;

        private ZWRequestBody zwRequestBody;


        public Builder(String url) {
            this.url = url;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Replaces any earlier map rather than merging, and headers stay null in the built request
         * if this is never called.
         */
        public Builder header(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * get and post overwrite the same field, so the last call wins; for example, get().post()
         * gives POST.
         */
        public Builder get() {
            requestType = GET;
            return this;
        }

        public Builder post() {
            requestType = POST;
            return this;
        }

        public Builder requestBody(ZWRequestBody body) {
            this.zwRequestBody = body;
            return this;
        }

        /**
         * Assigns references directly, so a header map or body changed after build is seen by the
         * built request.
         */
        public ZWRequest build() {

            ZWRequest zwRequest = new ZWRequest();
            zwRequest.url = url;
            zwRequest.headers = headers;
            zwRequest.requestType = requestType;
            zwRequest.requestBody = zwRequestBody;

            return zwRequest;
        }
    }
}
