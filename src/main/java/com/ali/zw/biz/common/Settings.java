/*
 * Holds process-wide static values: screen sizes, temp, picture and APK paths, a temp file
 * extension, a fixed code, and the device model read when the class loads.
 */
package com.ali.zw.biz.common;

import android.os.Build;

public class Settings {

    public static final int WEB_NEED_LOGIN = 1227;
    public static int STATUS_BAR_HEIGHT;
    public static int DISPLAY_HEIGHT;
    public static int DISPLAY_WIDTH;
    public static String TEMP_PATH = "";
    public static final String PICTURE_TEMP_EXTENSION = ".tmp";
    public static String PIC_PATH = "";
    public static String APK_PATH = "";
    public static String mtype = Build.MODEL;
}
