package com.alibaba.gov.android.api.network.response;

import com.alibaba.gov.android.api.network.request.ZWRequest;

import java.util.Map;

/**
 * One HTTP answer: status code, body text (the result), response headers and the request it
 * answers. T names what the body holds; the body itself is kept as text for callers to parse.
 */
public class ZWResponse<T> {
    private int responseCode;
    private String result;
    private Map<String, String> headers;
    private ZWRequest mZWRequest;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public ZWRequest getmZWRequest() {
        return mZWRequest;
    }

    public void setmZWRequest(ZWRequest zwRequest) {
        this.mZWRequest = zwRequest;
    }
}
