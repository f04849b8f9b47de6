/*
 * Single-method callback that receives a map of string pairs describing a clicked application
 * event.
 */
package com.ali.zw.biz.workservice.other;

import java.util.Map;

public interface ServiceMarketTraceCallback {
    void traceClickApplicationEvent(Map<String, String> what);
}
