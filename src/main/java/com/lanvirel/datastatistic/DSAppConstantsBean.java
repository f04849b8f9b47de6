package com.lanvirel.datastatistic;

/**
 * One row of AppConstants: the device and app fields every record carries.
 */
class DSAppConstantsBean extends DSRecordBean {
    private String version;
    private String channelId;
    private String deviceId;
    private String mobileDevice;
    private String mobileSystem;
    private String mobileResolution;
    private String ip;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMobileDevice() {
        return mobileDevice;
    }

    public void setMobileDevice(String mobileDevice) {
        this.mobileDevice = mobileDevice;
    }

    public String getMobileSystem() {
        return mobileSystem;
    }

    public void setMobileSystem(String mobileSystem) {
        this.mobileSystem = mobileSystem;
    }

    public String getMobileResolution() {
        return mobileResolution;
    }

    public void setMobileResolution(String mobileResolution) {
        this.mobileResolution = mobileResolution;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
