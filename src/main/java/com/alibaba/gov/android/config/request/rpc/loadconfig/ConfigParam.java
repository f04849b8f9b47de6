package com.alibaba.gov.android.config.request.rpc.loadconfig;

/**
 * Parameters of getAllConfig: which app, device, network, version, platform (2 = Android) and user.
 */
public class ConfigParam {
    private String appId;
    private String deviceId;
    private int networkInfo;
    private String version;
    private int platform;
    private String userId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(int networkInfo) {
        this.networkInfo = networkInfo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
