/*
 * Static holder for the wall-clock time, in milliseconds, of the last recorded popup click, shared
 * process-wide.
 */
package com.alipay.mobile.commonui.widget;

/**
 * 记录弹窗最近一次点击的时间
 */
public class APPopClickTimeRecoder {

    public static long lastClickTime = 0;

    public static void recoder(){
        lastClickTime = System.currentTimeMillis();
    }
}
