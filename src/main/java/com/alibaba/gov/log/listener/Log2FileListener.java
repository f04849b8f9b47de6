/*
 * Buffers formatted log lines in memory and appends them to the file at ZWLogUtil.logPath from a
 * background loop. Any thread calling onLogListener builds a tab-separated record and adds it to
 * cacheLogs. A single-thread executor runs writeToFile about once a second. Each run empties
 * cacheLogs under its lock and hands the joined text to string2File. The list and its lock are the
 * only state shared between the two sides, so records reach the file in the order they were added.
 */
package com.alibaba.gov.log.listener;

import android.util.Log;

import com.alibaba.gov.android.api.log.IZWLogListener;
import com.alibaba.gov.log.ZWLogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Log2FileListener implements IZWLogListener{
    private long lastTimeWrite2File = 0;
    /**
     * Added to by the logging thread and drained by the executor thread, both while holding the
     * list's own lock.
     */
    private LinkedList<String> cacheLogs = new LinkedList<>();
    /**
     * Chunk size, in chars, used by string2File when copying a batch into the file.
     */
    private final static int DEFAULT_BUFFER_SIZE = 1024;
    /**
     * Pause in milliseconds between the end of one flush and the start of the next.
     */
    private final static int DEFAULT_WRITE_TO_FILE_INTERVAL = 1000;
    /**
     * Has a single thread, so flushes never overlap and each file append finishes before the next
     * one begins.
     */
    private ExecutorService mExecutorService;

    public Log2FileListener() {
        lastTimeWrite2File = System.currentTimeMillis();
        mExecutorService = Executors.newSingleThreadExecutor();
        // The task resubmits itself after each pass, forming an endless loop on the executor
        // thread; the first flush happens right after construction.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                writeToFile();
                try {
                    Thread.sleep(DEFAULT_WRITE_TO_FILE_INTERVAL);
                    mExecutorService.submit(this);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLogListener(int priority, String tag, String message) {
        long time = System.currentTimeMillis();
        // A new formatter per call keeps callers on different threads from sharing one
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date(time);

        // For example Log.WARN becomes "WARN", so the record holds the timestamp, WARN, the tag
        // and the message separated by tabs.
        String priorityStr = logPriority2Str(priority);
        // Fields are separated by tabs and each record ends with a line break.
        String logRecord = String.format("%s\t%s\t%s\t%s\n", format.format(nowDate), priorityStr, tag, message);
        synchronized (cacheLogs) {
            cacheLogs.add(logRecord);
        }
    }

    /**
     * 保存缓存日志到文件
     */
    private void writeToFile() {
        StringBuilder stringBuilder = new StringBuilder();
        // The lock keeps records from being added between this loop and clear().
        synchronized (cacheLogs) {
            for (String record : cacheLogs) {
                stringBuilder.append(record);
            }
            cacheLogs.clear();
        }
        // Runs outside the lock so logging threads are not blocked during file I/O. It is called
        // even when nothing was buffered, which appends nothing but still creates the file if it
        // is missing.
        string2File(stringBuilder.toString());
    }

    private String logPriority2Str(int logPriority) {
        // Any value other than the six Log constants falls back to this lowercase "debug", unlike
        // the "DEBUG" returned for Log.DEBUG.
        String logPriorityStr = "debug";
        switch (logPriority) {
            case Log.VERBOSE: {
                logPriorityStr = "VERBOSE";
                break;
            }
            case Log.DEBUG: {
                logPriorityStr = "DEBUG";
                break;
            }
            case Log.INFO: {
                logPriorityStr = "INFO";
                break;
            }
            case Log.WARN: {
                logPriorityStr = "WARN";
                break;
            }
            case Log.ERROR: {
                logPriorityStr = "ERROR";
                break;
            }
            case Log.ASSERT: {
                logPriorityStr = "ASSERT";
                break;
            }
        }
        return logPriorityStr;
    }

    /**
     * Appends res to the log file and returns true only when writing, flushing and closing all
     * succeed; any exception is printed and the method returns false.
     */
    public boolean string2File(String res) {
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        File file = new File(ZWLogUtil.logPath);
        // A failed create is only printed; the FileOutputStream below opens in append mode and
        // either creates the file itself or throws into the catch.
        if (!file.exists()){
            try {
                file.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        try {
            bufferedReader = new BufferedReader(new StringReader(res));
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            char buf[] = new char[DEFAULT_BUFFER_SIZE];
            int len = 0;
            // Copies in chunks of up to DEFAULT_BUFFER_SIZE chars; a 2500-char batch goes out as
            // 1024, 1024 and 452 chars before read returns -1.
            while((len = bufferedReader.read(buf)) != -1){
                bufferedWriter.write(buf, 0, len);
            }
            bufferedWriter.flush();
            bufferedReader.close();
            bufferedWriter.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
