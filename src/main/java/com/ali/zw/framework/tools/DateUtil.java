package com.ali.zw.framework.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for display.
 */
public class DateUtil {

    /**
     * A time in milliseconds since the epoch, as the servers send it, shown as yyyy-MM-dd; a value
     * that is no number is shown as it came.
     */
    public static String times(String time) {
        if (time == null) {
            return "";
        }
        try {
            long millis = Long.parseLong(time.trim());
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
