/*
 * Field named "ids" holding transaction, user, device and session identifiers in five slots,
 * ending with a dash. Setters fill the first three.
 */
package com.alipay.android.app.statistic.logfield;

import com.alipay.android.app.statistic.cache.StatisticCache;

/**
 * ID相关
 * 
 */
public class LogFieldIds extends LogField {
    /** TID */
    private String tid;
    /** 用户ID */
    private String userId;
    /** 设备ID */
    private String deviceId;
    /** 会话ID */
    private String sessionId;
    private String placeholder = "-";

    public LogFieldIds() {
        super("ids");
    }

    @Override
    public final String format() {
        // The session id has no setter and is read from StatisticCache under "KeySessionId" on
        // every format call. It therefore reflects the cache at serialization time, not when the
        // field was built.
        sessionId = StatisticCache.getValue("KeySessionId");
        return join(tid, userId, deviceId, sessionId, placeholder);
    }

    public final void setTid(String tid) {
        this.tid = tid;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final String getMarker() {
        return "";
    }
}
