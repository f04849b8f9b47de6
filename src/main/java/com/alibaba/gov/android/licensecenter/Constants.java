/*
 * Holds a public, reassignable portal host, starting as BuildConfig's production host.
 */
package com.alibaba.gov.android.licensecenter;

public class Constants {
    public static String PORTAL_HOST = BuildConfig.PROD_PORTAL_HOST;
}
