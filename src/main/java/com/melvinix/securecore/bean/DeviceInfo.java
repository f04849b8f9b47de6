package com.melvinix.securecore.bean;

/** What the soft secure device reports about itself: the device id of the phone it runs on. */
public class DeviceInfo {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
