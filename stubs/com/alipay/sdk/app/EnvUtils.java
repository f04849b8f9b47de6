// Stand-in for the closed Alipay payment SDK (com.alipay.sdk.app.EnvUtils): the environment switch.
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum {
        ONLINE, SANDBOX
    }

    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum e) {
        env = e;
    }

    public static boolean isSandBox() {
        return env == EnvEnum.SANDBOX;
    }
}
