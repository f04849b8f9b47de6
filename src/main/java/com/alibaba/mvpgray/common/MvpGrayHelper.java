/*
 * Runs two startup steps in order. First it asks the config service, if one is registered, to load
 * its configuration. Then it builds a DeviceInfo carrying the device UUID and injects it into
 * DeviceInfoManager. Caught exceptions are printed and not rethrown to the caller.
 */
package com.alibaba.mvpgray.common;

import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.common.manager.device.DeviceInfo;
import com.alibaba.gov.android.common.manager.device.DeviceInfoManager;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class MvpGrayHelper {

    public static void mvpGray() {
        try {
            loadConfig();
            // Both steps share one try block, so an exception from loadConfig skips device
            // injection. injectDeviceInfo also catches its own exceptions.
            injectDeviceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private static void loadConfig() {
        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        // A missing config service is skipped silently, and device injection still runs afterward.
        if (configService != null) {
            configService.loadConfig();
        }
    }

    private static void injectDeviceInfo() {
        try {
            DeviceInfo deviceInfo = new DeviceInfo();
            String uuid = DeviceUuidFactory.getUuid(ApplicationAgent.getApplication());
            deviceInfo.setDeviceId(uuid);
            DeviceInfoManager.getInstance().injectDeviceInfo(deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
