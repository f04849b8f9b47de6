/*
 * Decides whether the tools run for a given launch. A set debug flag forces them on. Otherwise the
 * remote config switch must be on, and the start bundle must mark either an inner crawling plugin
 * launch or a DEBUG or TRIAL app scene.
 */
package com.alibaba.ariver.tools.core;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.resource.api.models.AppInfoScene;

import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultRVToolsConfigImpl implements RVToolsConfig {
    private static final String TA_RVTOOLS_GLOBAL_SWITCH = "ta_rvtools_global_switch";

    /**
     * When true, isEnable returns true before any config or start-parameter check is made.
     */
    private AtomicBoolean debug = new AtomicBoolean(false);

    @Override
    public boolean isEnable(Bundle startParam) {
        if (debug.get()) {
            return true;
        }

        boolean isInnerCrawlingAntPlugin = isInnerCrawlingAntPlugin(startParam);

        // The global switch is read again for each rule, so one isEnable call can query the config
        // service twice.
        if (isGlobalSwitchOn() && isInnerCrawlingAntPlugin) {
            return true;
        }

        if (isGlobalSwitchOn() && isDebugOrTrialVersion(startParam)) {
            return true;
        }

        return false;
    }

    private boolean isInnerCrawlingAntPlugin(Bundle startParam) {
        return AppInfoScene.isInnerCrawlingAntPlugin(startParam);
    }

    private boolean isDebugOrTrialVersion(Bundle startParam) {
        AppInfoScene appInfoScene = AppInfoScene.extractScene(startParam);

        return AppInfoScene.DEBUG == appInfoScene || AppInfoScene.TRIAL == appInfoScene;
    }

    private boolean isGlobalSwitchOn() {
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
        // A missing config service, or any value other than a case-insensitive "true" (including
        // the empty default), counts as off.
        return rvConfigService != null && "true".equalsIgnoreCase(rvConfigService.getConfig(TA_RVTOOLS_GLOBAL_SWITCH, ""));
    }
}
