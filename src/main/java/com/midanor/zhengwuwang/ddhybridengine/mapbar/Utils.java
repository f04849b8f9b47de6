package com.midanor.zhengwuwang.ddhybridengine.mapbar;

import java.util.Locale;

/**
 * Route length and time as the navigation screen shows them.
 */
public class Utils {

    /** Metres as kilometres with one decimal: 12345 gives "12.3". */
    public static String getRoadLenght(int meters) {
        return String.format(Locale.ROOT, "%.1f", meters / 1000.0);
    }

    /** Seconds as hours and minutes: 3900 gives "1小时5分钟", 300 gives "5分钟". */
    public static String getRoadTime(int seconds) {
        int minutes = (seconds + 59) / 60;
        int hours = minutes / 60;
        minutes %= 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }
}
