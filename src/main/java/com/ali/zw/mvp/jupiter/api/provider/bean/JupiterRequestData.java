package com.ali.zw.mvp.jupiter.api.provider.bean;

import java.util.Map;

/**
 * A request a web page sends, as the network delegate hands it to IJupiterNetworkDelegateProvider.
 */
public class JupiterRequestData {
    String url;
    String method;
    Map<String, String> headers;

    public JupiterRequestData(String url, String method, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
