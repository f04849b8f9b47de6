/*
 * Rejects a click that comes within the interval of the last accepted one; the timestamp is
 * static, shared by every caller.
 */
package com.midanor.zhengwuwang.utils;

public class ClickFilter {
    private static long lastClickTime = 0;

    public static boolean isFastClick(long clickIntervalTime) {
        long clickingTime = System.currentTimeMillis();
        if (clickingTime - lastClickTime < clickIntervalTime) {
            return true;
        }
        lastClickTime = clickingTime;
        return false;
    }

}
