/*
 * Resolves a device id through a provider registered in RVProxy, falling back on the platform code
 * when none is registered.
 */
package com.alibaba.ariver.tools.utils;

import com.alibaba.ariver.kernel.common.RVProxy;

public class RVToolsDeviceIdHelper {

    private RVToolsDeviceIdHelper() {

    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public static String getDevicesId() {
        // Stays unknown when no provider exists and the platform is neither AP nor TB.
        String deviceId = "unknown";
        RVToolsDeviceIdProvider deviceIdProvider = RVProxy.get(RVToolsDeviceIdProvider.class);
        if (deviceIdProvider != null) {
            deviceId = deviceIdProvider.getDeviceId();
        } else {
            String platform = RVToolsPlatformUtil.getPlatform();
            if ("AP".equalsIgnoreCase(platform)) {
                RVToolsAlipayDeviceIdProvider tempDeviceIdProvider = new RVToolsAlipayDeviceIdProvider();
                // Once registered, this provider serves later calls through the first branch.
                RVProxy.set(RVToolsDeviceIdProvider.class, tempDeviceIdProvider);
                deviceId = tempDeviceIdProvider.getDeviceId();
            } else if ("TB".equalsIgnoreCase(platform)) {
                // Each call builds a new value from the current time, so the id differs between
                // calls.
                deviceId = "TB_" + System.currentTimeMillis();
            }
        }
        return deviceId;
    }
}
