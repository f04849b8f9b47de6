/*
 * Uploads the most recent completed daily log file from a directory through RpcManager.logCollect
 * on a background thread, then deletes older files. Files are sorted by name, so day order depends
 * on names following the yyyyMMdd.log pattern that getCurrentLogFileName produces.
 */
package com.alipay.apmobilesecuritysdk.loggers;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alipay.apmobilesecuritysdk.rpc.util.RpcManager;
import com.alipay.security.mobile.module.commonutils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LogUploadManager {
    private File logFileDir = null;

    public LogUploadManager(String logDir) {
        logFileDir = new File(logDir);
    }

    private static final String LOG_JSON_STR_CODE = "type";

    // 属性error的key
    private static final String LOG_JSON_STR_ERROR = "error";

    /**
     * Wraps the file text as {"type":"id","error":content}. If a JSON put throws, it returns the
     * empty string instead.
     */
    private static String pkgLogString(String logFileContent) {
        JSONObject jsonObject = new JSONObject();
        String s = "";
        try {
            jsonObject.put(LOG_JSON_STR_CODE, "id");
            jsonObject.put(LOG_JSON_STR_ERROR, logFileContent);
        } catch (Exception e) {
            return s;
        }
        s = jsonObject.toString();
        return s;
    }

    @SuppressLint("SimpleDateFormat")
    private static String getCurrentLogFileName() {
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String currentTime = formatter.format(currentDate);
        return (currentTime + ".log");
    }

    /**
     * Each call starts a new thread. Exceptions are written through Logger instead of reaching the
     * caller.
     */
    public void uploadLog(final Context mContext) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run()
            {
                try {
                    uploadLogFile(mContext);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
        t.start();
    }

    // synchronized 防止多个线程在上传日志时发送同一个日志多次
    private synchronized void uploadLogFile(Context ctx) throws Exception {
        if (logFileDir == null || !logFileDir.exists() || !logFileDir.isDirectory() || logFileDir.list().length == 0) {
            return;
        }
        List<String> logList = new ArrayList<String>();
        for (String file : logFileDir.list()) {
            logList.add(file);
        }
        Collections.sort(logList);
        String latest = logList.get(logList.size() - 1);
        String upload = latest;
        // needDelete counts files from the start of the sorted list to remove. Example: with three
        // files, the newest being today's, it drops to 2 and the middle file is uploaded while
        // today's file is kept.
        int needDelete = logList.size();
        if (latest.equals(getCurrentLogFileName())) {
            if (logList.size() < 2) {
                return;
            }
            upload = logList.get(logList.size() - 2);
            needDelete--;
        }
        String logFileContent = FileUtil.readFile(logFileDir.getAbsolutePath(), upload);
        String logPkg = pkgLogString(logFileContent);
        // If the upload fails, needDelete drops by one more, which spares the file just sent. In
        // the three-file example, success deletes the two oldest files and failure deletes only
        // the oldest.
        if (!RpcManager.getInstance(ctx).logCollect(logPkg)) {
            needDelete--;
        }
        for (int i = 0; i < needDelete; i++) {
            String file = logList.get(i);
            File tobeDelete = new File(logFileDir, file);
            tobeDelete.delete();
        }
    }
}
