/*
 * Mutable holder for a response's URL, status code and headers, set by the constructor and
 * changeable through setters. Headers come in two shapes: headers maps each name to one string,
 * and headersV2 maps each name to a list, so a name can carry several values. Both maps are stored
 * as passed, so the caller and this object share them. Fields have package access.
 */
package com.ali.zw.mvp.jupiter.api.provider.bean;

import java.util.List;
import java.util.Map;

public class JupiterResponseData {
    String url;
    int status;
    Map<String, String> headers;
    Map<String, List<String>> headersV2;

    public JupiterResponseData(String url, int status, Map<String, String> headers, Map<String, List<String>> headersV2) {
        this.url = url;
        this.status = status;
        this.headers = headers;
        this.headersV2 = headersV2;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<String, List<String>> getHeadersV2() {
        return headersV2;
    }

    public void setHeadersV2(Map<String, List<String>> headersV2) {
        this.headersV2 = headersV2;
    }
}
