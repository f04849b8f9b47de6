/*
 * Appends log lines to one file chosen through static state set by init. Each message list becomes
 * a single line made of the tag followed by ", msg" for each entry. Every method synchronizes on
 * the Logger class, so writers from any thread are serialized.
 */
package com.alipay.apmobilesecuritysdk.loggers;

import com.alipay.security.mobile.module.commonutils.CommonUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class Logger {
    private static String logDirectory = "";
    private static String logFileName = "";
    private static String logTag = "";
    public static final int MAX_LOG_SIZE = 50 * 1024;

    public static synchronized void init(String dir, String fileName, String tag) {
        logDirectory = dir;
        logFileName = fileName;
        logTag = tag;
    }

    public static synchronized void logMessage(String msg) {
        List<String> msgList = new ArrayList<String>();
        msgList.add(msg);
        logMessage(msgList);
    }

    public static synchronized void logException(Throwable t) {
        List<String> msgList = new ArrayList<String>();
        msgList.add(CommonUtils.getStackString(t));
        logMessage(msgList);
    }

    public static synchronized void logMessage(List<String> msgList) {
        // Until init supplies a non-blank file name and tag, every call returns without writing
        // anything.
        if (CommonUtils.isBlank(logFileName) || CommonUtils.isBlank(logTag)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(logTag);
        for (String msg: msgList) {
            sb.append(", " + msg);
        }
        sb.append("\n");
        try {
            File dirFile = new File(logDirectory);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File logFile = new File(logDirectory, logFileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            long logFileSize = logFile.length();
            FileWriter logFileWriter;
            // 超过最大长度时覆盖原文件
            if (sb.length() + logFileSize <= MAX_LOG_SIZE) {
                logFileWriter = new FileWriter(logFile, true);
            } else {
                logFileWriter = new FileWriter(logFile);
            }
            try {
                logFileWriter.write(sb.toString());
                logFileWriter.flush();
            } finally {
                logFileWriter.close();
            }
        } catch (Exception e) {
        }
    }
}
