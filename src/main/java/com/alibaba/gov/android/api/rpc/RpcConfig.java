package com.alibaba.gov.android.api.rpc;

/**
 * Gateway settings shared by every RPC proxy: app id, gateway URL and ttid.
 */
public class RpcConfig {
    private String appId;
    private String gatewayUrl;
    private String ttid;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }
}
