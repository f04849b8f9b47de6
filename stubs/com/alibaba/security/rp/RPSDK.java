/*
 * Stand-in for Alibaba's real-person verification SDK entry (com.alibaba.security.rp.RPSDK, closed,
 * served by no registry): the older app copy only sets it up at start (environment, app name and
 * version); no verification runs on this stand-in, so there is nothing to keep.
 */
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {

    public enum RPSDKEnv {
        RPSDKEnv_ONLINE, RPSDKEnv_PRE, RPSDKEnv_DAILY
    }

    public static void initialize(RPSDKEnv environment, Context context) {
    }

    public static void setAppInfo(String name, String version) {
    }
}
