/*
 * Stand-in for Alibaba's real-person verification SDK entry (com.alibaba.security.rp.RPSDK, closed,
 * served by no registry): the older app copy sets it up at start (environment, app name and
 * version) and its older real-name screens start a check with the server's token. No liveness
 * check runs on this stand-in (a device check that is not rebuilt): a started check reports that
 * no audit took place.
 */
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {

    public enum RPSDKEnv {
        RPSDKEnv_ONLINE, RPSDKEnv_PRE, RPSDKEnv_DAILY
    }

    /** The outcome of a check: passed, or not audited. */
    public enum AUDIT {
        AUDIT_PASS, AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    public static void initialize(RPSDKEnv environment, Context context) {
    }

    public static void setAppInfo(String name, String version) {
    }

    public static void start(String verifyToken, Context context, RPCompletedListener listener) {
        listener.onAuditResult(AUDIT.AUDIT_NOT);
    }
}
