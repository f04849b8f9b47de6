/*
 * Flags a click as too fast if it falls within minInterval milliseconds of the last accepted click
 * from any caller.
 */
package com.ali.zw.biz.account.util;

public class ClickFilter {

    // 防重复点击
    private static long lastClickTime;

    public static boolean isFastClick(long minInterval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < minInterval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
