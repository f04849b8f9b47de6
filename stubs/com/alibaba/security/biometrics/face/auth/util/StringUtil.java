// Stand-in for the RP liveness SDK's StringUtil (closed SDK, not served by any registry).
package com.alibaba.security.biometrics.face.auth.util;

public class StringUtil {
    public static boolean isNullorEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
