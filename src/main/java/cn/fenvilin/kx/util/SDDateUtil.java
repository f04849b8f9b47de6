/*
 * String helpers for dates: a plain lexicographic comparison, and a reformat from yyyyMMdd to
 * yyyy.MM.dd.
 */
package cn.fenvilin.kx.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SDDateUtil {
    /**
     * Returns true only when s1 sorts before s2. This matches date order only for equal-width,
     * zero-padded formats, and a null argument ends in false.
     */
    public static boolean compareDate(String s1, String s2) {
        boolean flag = false;
        try {
            if (s1.compareTo(s2) < 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            System.out.println("比较失败，原因：" + e.getMessage());
        }
        return flag;
    }
    @SuppressLint("SimpleDateFormat")
    public static String StrToDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
        String dates = "";
        try {
            // An unparsable string leaves the result as "".
            Date date = format.parse(str);
            dates = format1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }
}
