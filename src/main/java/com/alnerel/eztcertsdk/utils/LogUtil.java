/*
 * Writes log lines to Android's Log under the fixed tag EZTLOG, prefixed with the caller's thread,
 * file, line and method. The static log method lazily creates one shared instance tagged "@tool@"
 * and hands the level and content to buildLogMsg. buildLogMsg walks the current stack to find the
 * first frame outside the VM and LogUtil and formats the prefix from it. ASSERT and unknown levels
 * write nothing.
 */
package com.alnerel.eztcertsdk.utils;

import android.util.Log;

public class LogUtil {

    public String tag;
    public static LogUtil instance;


    public LogUtil(String tag) {
        this.tag = tag;
    }

    private void buildLogMsg(int level, Object content) {
        String callFunInfo = null;
        // The first frames belong to the VM's stack capture, Thread.getStackTrace and LogUtil
        // itself. Skipping those leaves the real caller, so a call from onPageFinished yields
        // "@tool@[ main: EZTWebViewClient.java:620 onPageFinished ]".
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        if (traceElements != null) {
            for (StackTraceElement traceElement : traceElements) {
                if (traceElement.isNativeMethod()) {
                    continue;
                }
                if (traceElement.getClassName().equals(Thread.class.getName())) {
                    continue;
                }
                if (traceElement.getClassName().equals(LogUtil.class.getName())) {
                    continue;
                }
                callFunInfo = tag + "[ " +
                              Thread.currentThread().getName() + ": " +
                              traceElement.getFileName() + ":" +
                              traceElement.getLineNumber() + " " +
                              traceElement.getMethodName() + " ]";
                break;
            }
        }
        // If every frame was skipped, the content is logged bare; with no prefix, a null content
        // makes msg.toString() throw a NullPointerException.
        Object msg = content;
        if (callFunInfo != null) {
            msg = callFunInfo + " - " + content;
        }
        // The instance tag appears only inside the message, never as the Log tag; values outside
        // 2..6 and ASSERT print nothing.
        switch (level) {

            case Log.VERBOSE:
                Log.v("EZTLOG", msg.toString());
                break;
            case Log.DEBUG:
                Log.d("EZTLOG", msg.toString());
                break;
            case Log.INFO:
                Log.i("EZTLOG", msg.toString());
                break;
            case Log.WARN:
                Log.w("EZTLOG", msg.toString());
                break;
            case Log.ERROR:
                Log.e("EZTLOG", msg.toString());
                break;
            case Log.ASSERT:
                break;
        }
    }

    /**
     * usage :  log(3,object) , eg. log(3,"test")
     *
     * @param level   android.util.Log 中的日志级别，仅 2~6 会输出
     * @param content 日志内容
     */
    public static void log(int level, Object content) {
        // Created on first use and reused afterwards, so the prefix tag stays "@tool@" unless the
        // public instance field is replaced.
        if (instance == null) {
            instance = new LogUtil("@tool@");
        }
        instance.buildLogMsg(level, content);
    }

}
