/*
 * Static helpers that convert between Date, Calendar, epoch milliseconds and strings, and that
 * turn durations into digit lists or relative labels. Most formatting and parsing methods pick a
 * SimpleDateFormat pattern by an int code. A new SimpleDateFormat is built on every call, so no
 * formatter state is shared between calls. The formatting and parsing switches keep separate code
 * tables: codes 1–7 match, but code 8 means a Chinese-style date when formatting and "MM-dd" when
 * parsing, and only formatting has codes 9 and 10.
 */
package com.midanor.zhengwuwang.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeDateUtil {

    /**
     * Returns a Calendar in the default time zone and locale, set to the given instant.
     */
    public static final Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static final String getCurrentTimeString(int formatStr) {
        return dateToString(formatStr, new Date(System.currentTimeMillis()));
    }

    /**
     * Formats mDate with the pattern chosen by formatStr 1–10; any other code returns null. No
     * locale is passed, so the E weekday field in codes 4 and 5 comes out in the device's default
     * language.
     */
    public static final String dateToString(int formatStr, Date mDate) {
        String Date = null;
        SimpleDateFormat sdf = null;
        switch (formatStr) {
            case 1:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
                Date = sdf.format(mDate);
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date = sdf.format(mDate);
                break;
            case 3:
                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date = sdf.format(mDate);
                break;

            case 4:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 E ");
                Date = sdf.format(mDate);
                break;
            case 5:
                sdf = new SimpleDateFormat("yyyy/MM/dd E");
                Date = sdf.format(mDate);
                break;
            case 6:
                sdf = new SimpleDateFormat("yyyy/MM/dd ");
                Date = sdf.format(mDate);
                break;
            case 7:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date = sdf.format(mDate);
                break;
            case 8:
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                Date = sdf.format(mDate);
                break;
            case 9:
                sdf = new SimpleDateFormat("yyyy-MM");
                Date = sdf.format(mDate);
                break;
            case 10:
                sdf = new SimpleDateFormat("yyyy");
                Date = sdf.format(mDate);
                break;
        }
        return Date;
    }

    /**
     * Parses date as yyyy-MM-dd and returns how many days that month has, e.g. a February in a
     * leap year gives 29; text that doesn't start with that pattern throws ParseException.
     */
    public static int getDaysOfMonth(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sdf.parse(date));
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reads milliseconds as epoch time and formats it with the same codes as dateToString.
     */
    public static final String millisecondsToString(int formatStr,
                                                    long milliseconds) {
        return dateToString(formatStr, new Date(milliseconds));
    }

    /**
     * Parses dateStr with the pattern for codes 1–8; any other code leaves the result null. Code 8
     * reads only month and day, so the year takes the SimpleDateFormat default of 1970.
     */
    public static final Date stringToDate(int formatStr, String dateStr)
            throws ParseException {
        Date date = null;
        SimpleDateFormat sdf = null;
        switch (formatStr) {
            case 1:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒",
                        Locale.getDefault());
                date = sdf.parse(dateStr);
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date = sdf.parse(dateStr);
                break;
            case 3:
                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                date = sdf.parse(dateStr);
                break;

            case 4:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 E ");
                date = sdf.parse(dateStr);
                break;
            case 5:
                sdf = new SimpleDateFormat("yyyy/MM/dd E");
                date = sdf.parse(dateStr);
                break;
            case 6:
                sdf = new SimpleDateFormat("yyyy/MM/dd ");
                date = sdf.parse(dateStr);
                break;
            case 7:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                date = sdf.parse(dateStr);
                break;
            case 8:
                sdf = new SimpleDateFormat("MM-dd");
                date = sdf.parse(dateStr);
                break;
        }
        return date;
    }

    public static final long stringToMilliseconds(int formatStr, String dateStr)
            throws ParseException {
        // formatStr must be a code stringToDate handles, because its result is dereferenced on the
        // next line.
        Date date = stringToDate(formatStr, dateStr);
        return date.getTime();
    }


    /**
     * Returns the distance between now and Time with the sign dropped, so a moment one hour ago
     * and one an hour ahead both give 3600000.
     */
    public static final long getDifferMilliseconds(long Time) {
        final long currentMilliseconds = new Date().getTime();
        long differMilliseconds = Time - currentMilliseconds;
        return Math.abs(differMilliseconds);
    }

    /**
     * Splits milliseconds into whole days, hours, minutes and seconds, each taken from what
     * remains after the larger units, then appends their digits as single-character strings. Code
     * 1 keeps all four units, 2 drops seconds, 3 drops days, 4 keeps minutes and seconds, and any
     * other code returns an empty list. For example 90061000 is 1 day, 1 hour, 1 minute and 1
     * second, so code 1 gives 0,1,0,1,0,1,0,1.
     */
    public static final List<String> countDownString(int formatStr, long milliseconds) {
        List<String> dateList = new ArrayList<String>();
        long day = milliseconds / (24 * 60 * 60 * 1000);
        long hour = (milliseconds - (24 * 60 * 60 * 1000) * day) / (60 * 60 * 1000);
        long minutes = (milliseconds - (24 * 60 * 60 * 1000) * day
                - (60 * 60 * 1000) * hour) / (60 * 1000);
        long second = (milliseconds - (24 * 60 * 60 * 1000) * day
                - (60 * 60 * 1000) * hour - (60 * 1000) * minutes) / (1000);
        switch (formatStr) {
            case 1:
                addDateList(day, dateList);
                addDateList(hour, dateList);
                addDateList(minutes, dateList);
                addDateList(second, dateList);
                break;
            case 2:
                addDateList(day, dateList);
                addDateList(hour, dateList);
                addDateList(minutes, dateList);
                break;
            case 3:
                // Hours stay within 0–23 here because whole days were still subtracted above even
                // though they aren't listed.
                addDateList(hour, dateList);
                addDateList(minutes, dateList);
                addDateList(second, dateList);
                break;
            case 4:
                addDateList(minutes, dateList);
                addDateList(second, dateList);
                break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * Pads values under 10 with a leading zero, e.g. 7 becomes "07" while 12 stays "12".
     */
    public static final String to0Date(int date) {
        String to0Str = "";
        if (date < 10) {
            to0Str = "0" + date;
        } else {
            to0Str = date + "";
        }
        return to0Str;
    }

    /**
     * Adds at least two entries for any non-negative value: 0 gives "0","0", 5 gives "0","5", and
     * 10 or more gives one entry per digit, so 123 adds three. A negative value adds nothing.
     */
    public static final void addDateList(long date, List<String> dateList) {
        if (date == 0) {
            dateList.add("0");
            dateList.add("0");
        } else if (date > 0 && date < 10) {
            dateList.add("0");
            dateList.add(date + "");
        } else if (date >= 10) {

            String str = date + "";
            for (int i = 0; i < str.length(); i++) {
                dateList.add(String.valueOf(str.charAt(i)));
            }
        }

    }

    //获取搜索的时间
    public static long getSearchDate(long motifyAt, long creatAt) {
        // Uses the modified time unless it is 0, in which case the creation time is returned.
        long num;
        if (motifyAt != 0) {
            num = motifyAt;
        } else {
            num = creatAt;
        }
        return num;
    }

    /**
     * 将传入的毫秒时间转为 yyyy-MM-dd HH:mm:ss 格式字符串
     */
    public static String getStrDateFromSeconds(long dateseconds) {
        // The argument goes straight to Date(long), so it is read as epoch milliseconds and
        // formatted in the default time zone.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(dateseconds));
    }

    /**
     * 将传入的毫秒时间转为 yyyy-MM-dd 格式字符串
     */
    public static String getStrDateFromSeconds2(long dateseconds) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(dateseconds));
    }
    /**
     * 将传入的毫秒时间转为 yyyyMMdd 格式字符串
     */
    public static String getStrDateFromSeconds3(long dateseconds) {
        // Takes the same millisecond input as the two methods above but uses no separators, so any
        // day formats as eight digits.
        String pattern = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(dateseconds));
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss timestamp into a label relative to now: under a minute gives
     * "刚刚", under an hour gives minutes, under a day gives hours, 1–7 days gives days, and
     * anything older gives the date part of the input. A gap of 3 h 20 min gives "3小时前", and one
     * of 8 days gives the first 10 characters.
     */
    @SuppressLint("SimpleDateFormat")
    public static String caculTime(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = "";
        try {
            Date d1 = df.parse(date); //发布时间
            long diff = System.currentTimeMillis() - d1.getTime();
            // A timestamp at or after the current time yields an empty label.
            if (diff <= 0) {
                return "";
            }
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff - (day * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((diff - (day * 24 * 60 * 60 * 1000)) - (hour * 60 * 60 * 1000)) / (60 * 1000);
            long s = (((diff - (day * 24 * 60 * 60 * 1000)) - (hour * 60 * 60 * 1000)) - (min * 60 * 1000)) / 1000;

            if (hour < 1 && day < 1) {
                if (min == 0) {
                    time = "刚刚";
                } else {
                    time = min + "分钟前";
                }
            } else if (hour >= 1 && day < 1) {
                time = hour + "小时前";
            } else if (day >= 1 && day <= 7) {
                time = day + "天前";
            } else {
                // The first 10 characters are the yyyy-MM-dd part of the input string.
                time = date.substring(0, 10);
            }

        } catch (Exception e) {
            // A parse failure is only logged, so the caller gets the empty string set above.
            e.printStackTrace();

        }
        return time;
    }
}
