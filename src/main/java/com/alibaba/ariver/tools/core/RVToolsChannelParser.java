/*
 * Maps a launch's start bundle to the channel that started the tools. The checks run in a fixed
 * order: offline mode first, then home scan, then assistant scan, and the first match wins; with
 * no match the result is UNKNOWN. Offline mode is read from start params, falling back to remote
 * config. Home scan uses only start params, and assistant scan uses only config.
 */
package com.alibaba.ariver.tools.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.tools.core.permission.RVToolsChannel;

public class RVToolsChannelParser {

    private RVToolsChannelParser () {
    }

    public static RVToolsChannel parseChannel(StartClientBundle bundle) {
        Bundle startParams = bundle.startParams;

        // Offline mode outranks both scan channels, so a launch that also carries a linkGroup is
        // still reported as START_BY_OTHER_TOOLS.
        if (startFromOfflineMode(startParams)) {
            return RVToolsChannel.START_BY_OTHER_TOOLS;
        }

        if (startFromAlipayHomeScan(startParams)) {
            return RVToolsChannel.ALIPAY_HOME_SCAN;
        }

        if (startFromAssistantScan()) {
            return RVToolsChannel.ASSISTANT_SCAN;
        }

        return RVToolsChannel.UNKNOWN;
    }

    private static boolean startFromOfflineMode(Bundle startParams) {
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);

        // 先看启动参数，再看配置
        boolean offlineModel = "true".equalsIgnoreCase(startParams.getString("rvtoolsEnableOfflineMode"));

        if (!offlineModel) {
            String offlineModeConfig = rvConfigService.getConfig("rvtoolsEnableOfflineMode", "");
            offlineModel = "true".equalsIgnoreCase(offlineModeConfig);
        }

        return offlineModel;
    }

    private static boolean startFromAlipayHomeScan(Bundle startParams) {
        // Any non-empty linkGroup start param marks a home-scan launch; its value is not examined.
        String linkGroup = BundleUtils.getString(startParams, "linkGroup", "");
        return !TextUtils.isEmpty(linkGroup);
    }

    private static boolean startFromAssistantScan() {
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);

        // Reads only remote config, so this channel is chosen for any launch while the config
        // holds a non-empty link group.
        String linkGroup = rvConfigService.getConfig("rvtools_ide_link_group", "");
        return !TextUtils.isEmpty(linkGroup);
    }
}
