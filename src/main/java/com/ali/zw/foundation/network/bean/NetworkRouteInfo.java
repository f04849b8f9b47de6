/*
 * Holds a module name, a url and a target url as public, mutable fields set by the constructor.
 */
package com.ali.zw.foundation.network.bean;

public class NetworkRouteInfo {

    public String module;
    public String url;
    public String targetUrl;

    public NetworkRouteInfo(String module, String url, String targetUrl) {
        this.module = module;
        this.url = url;
        this.targetUrl = targetUrl;
    }
}
