package com.midanor.zhengwuwang.utils;

/**
 * Dates of the older launcher: the day of a moment (yyyy-MM-dd), which it keeps to upload the
 * device id once a day.
 */
public class TimeUtil {

    public static String getDateString(long milliseconds) {
        return TimeDateUtil.millisecondsToString(7, milliseconds);
    }
}
