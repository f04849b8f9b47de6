/*
 * A singleton logger that works only while openDebug is true: it writes each message to Android's
 * Log at debug, info or error priority, then passes the same priority, tag and message to every
 * registered listener. The one-argument methods use the current default tag. The constructor
 * registers a file-writing listener, and clearLogStore deletes the file at logPath.
 */
package com.alibaba.gov.log;

import android.util.Log;

import com.alibaba.gov.android.api.log.IZWLogListener;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.log.listener.Log2FileListener;

import java.io.File;
import java.util.HashSet;

public class ZWLogUtil implements IZWLogUtil {

    private static final ZWLogUtil INSTANCE = new ZWLogUtil();

    public static ZWLogUtil getInstance() {
        return INSTANCE;
    }

    //日志存储文件的路径,默认放在了SD卡应用目录的cache/log.txt文件
    public static String logPath = ApplicationAgent.getApplication().getExternalCacheDir()
            + File.separator + "log.txt";
    //是否开启调试
    public boolean openDebug = true;
    public String defaultTag = "ZWAndroidLog";

    /**
     * Being a HashSet, a listener that is equal to one already present is stored once, and
     * callbacks run in no fixed order.
     */
    private HashSet<IZWLogListener> zwLogListeners = new HashSet<>();

    private ZWLogUtil(){
        //默认开启把log写入文件中的监听
        registerLogListener(new Log2FileListener());
    }

    @Override
    public void openDebug(boolean isOpen) {
        this.openDebug = isOpen;
    }

    @Override
    public void setDefaultTag(String tag) {
        this.defaultTag = tag;
    }

    @Override
    public void debug(String msg) {
        debug(defaultTag,msg);
    }

    @Override
    public void debug(String tag, String msg) {
        // When debug is off, the message reaches neither Log nor any listener.
        if (openDebug) {
            Log.d(tag, msg);
            executeListenerCallback(Log.DEBUG,tag,msg);
        }
    }

    @Override
    public void info(String msg) {
        info(defaultTag,msg);
    }

    @Override
    public void info(String tag, String msg) {
        if (openDebug) {
            Log.i(tag, msg);
            executeListenerCallback(Log.INFO,tag,msg);
        }
    }

    @Override
    public void error(String msg) {
        error(defaultTag,msg);
    }

    @Override
    public void error(String tag, String msg) {
        if (openDebug) {
            Log.e(tag, msg);
            executeListenerCallback(Log.ERROR,tag,msg);
        }
    }

    @Override
    public boolean clearLogStore() {
        File file = new File(logPath);
        // Returns true if the file was already absent or was deleted, and false only when it
        // exists and deletion fails.
        return !file.exists() || file.delete();
    }

    /**
     * Listeners run one after another on the calling thread, after the Log call.
     */
    private void executeListenerCallback(int priority, String tag, String msg) {
        for (IZWLogListener listener : zwLogListeners) {
            listener.onLogListener(priority,tag,msg);
        }
    }

    @Override
    public void registerLogListener(IZWLogListener listener) {
        zwLogListeners.add(listener);
    }

    @Override
    public void unregisterLogListener(IZWLogListener listener) {
        // A null listener is ignored here rather than passed to the set.
        if (listener != null) {
            zwLogListeners.remove(listener);
        }
    }

    @Override
    public String getLogFilePath() {
        return logPath;
    }
}
