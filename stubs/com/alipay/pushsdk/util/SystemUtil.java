// Stand-in for the Alipay push SDK's SystemUtil (closed SDK, not served by any registry): the EMUI version
// the system properties give (ro.build.version.emui), "" on other systems.
package com.alipay.pushsdk.util;

import java.lang.reflect.Method;

public class SystemUtil {
    public static String getEmuiVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.build.version.emui", "");
        } catch (Throwable e) {
            return "";
        }
    }
}
