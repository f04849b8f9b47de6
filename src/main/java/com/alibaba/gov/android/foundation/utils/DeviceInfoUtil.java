/*
 * Supplies device identity and platform details. The device ID comes from the shared device-info
 * manager first and, when that has none, from UTDevice.getUtdid for the application context. Model
 * and OS version are read straight from android.os.Build.
 */
package com.alibaba.gov.android.foundation.utils;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.gov.android.common.manager.device.DeviceInfo;
import com.alibaba.gov.android.common.manager.device.DeviceInfoManager;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.ta.utdid2.device.UTDevice;

/**
 * Android设备ID
 *
 */
public class DeviceInfoUtil {

    /**
     * 获取设备号
     *
     * @return
     */
    public static String getDeviceId() {
        DeviceInfo deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();
        // A null record and an empty ID string both fall through to the utdid lookup, so the
        // manager path never hands back an empty ID.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getDeviceId())) {
            return getDeviceIdInternal();
        }
        return deviceInfo.getDeviceId();
    }

    private static String getDeviceIdInternal() {
        String udid = UTDevice.getUtdid(ApplicationAgent.getApplication());
        return udid;
    }

    /**
     * 获取设备Model
     *
     * @return
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取操作系统版本
     * @return
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

}
