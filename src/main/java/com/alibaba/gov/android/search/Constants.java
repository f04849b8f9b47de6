/*
 * Holds the portal base address as a static, non-final, reassignable string.
 */
package com.alibaba.gov.android.search;

public class Constants {
    public static String PORTAL_HOST = "https://portal.zjzwfw.gov.cn";

}
