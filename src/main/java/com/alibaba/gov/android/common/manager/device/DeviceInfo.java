/*
 * Mutable holder for a device identifier, which stays null until setDeviceId is called.
 */
package com.alibaba.gov.android.common.manager.device;

public class DeviceInfo {

    private String mDeviceId;

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

}
