package com.alibaba.android.tesseract.core.utils;

import android.content.Context;

import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ConfigUtils {

    /**
     * Returns null when the config service is not registered, so callers must handle a missing
     * value.
     */
    public static String getConfig(String configName) {
        IConfigService configManager = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        return configManager == null ? null : configManager.getConfig(configName);
    }

    /**
     * Whether DinamicX falls back to the preset (local) template and applies template updates at
     * once: the "dxDowngrade2Preset" config switch, off when it is not set.
     */
    public static boolean dxDowngrade2Preset(Context context) {
        return "true".equals(getConfig("dxDowngrade2Preset"));
    }

    /**
     * Whether toasts use the system toast: the "useSystemToast" config switch, off when it is not
     * set.
     */
    public static boolean useSystemToast() {
        return "true".equals(getConfig("useSystemToast"));
    }
}
