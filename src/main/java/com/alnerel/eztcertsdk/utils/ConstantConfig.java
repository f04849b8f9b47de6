/*
 * Holds mutable static settings shared across the SDK: an app name, two key strings, an ID prefix
 * and a temporary image path. The image path's file name comes from the time of class loading in
 * milliseconds, so it stays fixed for the life of the process.
 */
package com.alnerel.eztcertsdk.utils;

import java.io.File;

public class ConstantConfig {
    public static String appName  = "eztAppAndroid";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static String appKey = "YOUR_APP_KEY";
    public static String idPrefix = "1234567-";
    /**
     * Static initializers run once per class load, so every reader in one process sees the same
     * millisecond-based name.
     */
    public static String tempImagePath = "/mnt/sdcard/"+System.currentTimeMillis()+".jpg";

    static {
        new File(tempImagePath);
    }
}
