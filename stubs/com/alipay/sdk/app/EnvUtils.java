// Stand-in for the closed Alipay payment SDK (com.alipay.sdk.app.EnvUtils): the environment switch.
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum {
        ONLINE, SANDBOX
    }

    /** The payment SDK's environment; nothing here reads it back. */
    public static void setEnv(EnvEnum e) {
    }
}
