/*
 * Holds a separate minimum version number, 126, as a compile-time constant.
 */
package com.alipay.android.phone.inside.main.action.Utils;

public class JiebeiConstants {
    public static final int ALIPAT_MIN_VERSION_FOR_CHECK = 126;
}
