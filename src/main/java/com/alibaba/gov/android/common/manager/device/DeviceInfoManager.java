/*
 * Process-wide holder for one injected DeviceInfo; the nested holder class creates the singleton
 * on the first getInstance call, and getDeviceInfo returns null until injectDeviceInfo runs.
 */
package com.alibaba.gov.android.common.manager.device;

public class DeviceInfoManager {

    private DeviceInfo mDeviceInfo;

    public static DeviceInfoManager getInstance() {
        return DeviceInfoManagerHolder.sInstance;
    }

    public void injectDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    private static class DeviceInfoManagerHolder{

        private static final DeviceInfoManager sInstance=new DeviceInfoManager();
    }
}
