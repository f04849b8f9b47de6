// Stand-in for the mPaaS adapter's BehavorUtil (closed SDK, not served by any registry): one behaviour event,
// handed to the behaviour logger.
package com.mpaas.mpaasadapter.api;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

public class BehavorUtil {
    public static void event(String bizType, String seedId, String param1, Map<String, String> extParams) {
        Behavor behavor = new Behavor();
        behavor.setSeedID(seedId);
        behavor.setParam1(param1);
        if (extParams != null) {
            behavor.setExtParam(extParams);
        }
        LoggerFactory.getBehavorLogger().event(bizType, behavor);
    }
}
