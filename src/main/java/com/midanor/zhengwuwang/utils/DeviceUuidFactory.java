package com.midanor.zhengwuwang.utils;

/**
 * The older app's name for the device id: the live com.ali.zw.framework.tools.DeviceUuidFactory,
 * whose id the older screens also read as the field uuid (taken when the class is first used).
 */
public class DeviceUuidFactory extends com.ali.zw.framework.tools.DeviceUuidFactory {
    public static final String uuid = getUuid(null);

    public DeviceUuidFactory() {
    }

    /** Makes sure the id exists, taken with this context. */
    public DeviceUuidFactory(android.content.Context context) {
        getUuid(context);
    }
}
