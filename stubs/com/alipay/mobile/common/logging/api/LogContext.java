// Stand-in for the mPaaS logging SDK's LogContext: keeps the ids and the client events it is told
// about in memory; native crash capture is not available in this build.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LogContext {
    private final List<String> clientEvents = new ArrayList<>();
    private String deviceId;
    private String clientId;
    private boolean nativeCrashTraced;

    public void traceNativeCrash(String filePath, String callbackInfo, boolean isBoot) {
        nativeCrashTraced = true;
        Log.i("LogContext", "native crash capture requested (not available in this build)");
    }

    public synchronized void notifyClientEvent(String event, Object data) {
        clientEvents.add(event + ":" + data);
    }

    public synchronized List<String> getClientEvents() {
        return new ArrayList<>(clientEvents);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Logs are kept in memory here, so there is nothing to write out. */
    public void flush(String bizType, boolean sync) {
        Log.i("LogContext", "flush " + bizType);
    }

    /** There is no log upload server in this build; the request is only logged. */
    public void uploadAfterSync(String bizType) {
        uploadAfterSync(bizType, null, null);
    }

    public void uploadAfterSync(String bizType, String fileName, android.os.Bundle extras) {
        Log.i("LogContext", "upload " + bizType + " not available in this build");
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
