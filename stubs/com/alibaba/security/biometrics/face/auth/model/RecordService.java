// Stand-in for the RP liveness SDK's RecordService (closed SDK, not served by any registry): the check's
// event records (id and data), handed to the running check's callback as messages and written to the log.
package com.alibaba.security.biometrics.face.auth.model;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class RecordService {
    private static RecordService sInstance;

    private AuthContext authContext;
    private long lastSensorDataRecordTime;
    private int sensorRecordIntervals;

    public static synchronized RecordService i() {
        if (sInstance == null) {
            sInstance = new RecordService();
        }
        return sInstance;
    }

    public static synchronized void releaseI() {
        sInstance = null;
    }

    public static String getStack(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public void setAuthContext(AuthContext authContext) {
        this.authContext = authContext;
    }

    public void record(String eventId, Bundle data) {
        LogUtil.d("record " + eventId + " " + data);
        AuthContext ctx = authContext;
        if (ctx != null && ctx.getAuthCallback() != null) {
            ctx.getAuthCallback().onMessage(ctx, eventId, data);
        }
    }

    public long getLastSensorDataRecordTime() {
        return lastSensorDataRecordTime;
    }

    public void setLastSensorDataRecordTime(long time) {
        lastSensorDataRecordTime = time;
    }

    public int getSensorRecordIntervals() {
        return sensorRecordIntervals;
    }

    public void setSensorRecordIntervals(int intervals) {
        sensorRecordIntervals = intervals;
    }
}
