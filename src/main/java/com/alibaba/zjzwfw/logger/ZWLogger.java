/*
 * Logs a behaviour event whose seed ID is the event ID and whose extra parameters are the given
 * map.
 */
package com.alibaba.zjzwfw.logger;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.ali.zw.framework.tools.LogUtil;

import java.util.Map;

public class ZWLogger {
    public static void loggerEvent(String eventId, Map<String, String> params){
        LogUtil.v("ZWLogger 事件埋点，$eventId:"+eventId);
        Behavor b = new Behavor();
        b.setSeedID(eventId);
        // Writes into the caller's map, so the caller sees the added key afterwards. A null map
        // throws NullPointerException here.
        params.put("yuanchang_event","DigitGovernment");
        b.setExtParam(params);
        LoggerFactory.getBehavorLogger().event("event",b);
    }
}
