/*
 * Holds one minimum version number, 121, as a shared compile-time constant.
 */
package com.alipay.android.phone.inside.main.action.Utils;

public class BusConstants {
    public static final int ALIPAT_MIN_VERSION_FOR_CHECK = 121;
}
