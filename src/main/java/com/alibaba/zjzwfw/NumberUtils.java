/*
 * Parses a decimal int, returning 0 with a printed stack trace when the string, even null, isn't
 * one.
 */
package com.alibaba.zjzwfw;

public class NumberUtils {
    public static int parseInt(String str) {
        int aID = 0; //默认aID为0
        try {
            aID = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return aID;
    }

}
