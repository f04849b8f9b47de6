/*
 * Reports the proportional set size (PSS) of the current process in megabytes, as a string.
 * getLiteProcessMemory() asks ActivityManager for this process's Debug.MemoryInfo and converts the
 * kilobyte total to whole megabytes. Any failure is logged and yields "0".
 */
package com.alibaba.ariver.tracedebug.collector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MemoryCollector {

    public static final String TAG = "AriverTraceDebug:" + MemoryCollector.class.getSimpleName();

    private Context mContext;

    public MemoryCollector(Context context) {
        this.mContext = context;
    }


    public synchronized String getLiteProcessMemory() {
        // Returned unchanged if collection throws, so callers always get a parseable number.
        String memoryStr = "0";
        try {
            int memSize = collectMemory();
            memoryStr = String.valueOf(memSize);
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return memoryStr;
    }

    private int collectMemory() {
        int pid = android.os.Process.myPid();
        int memory = 0;
        try {

            // getTotalPss is in kilobytes and integer division truncates; for example, 153600 kB
            // gives 150, and anything under 1024 kB gives 0.
            memory = getPidMemorySize(pid) / 1024;

        } catch (Throwable e) {
            RVLogger.e(TAG, "IOException: " + e.getMessage());
        }
        return memory;
    }

    private int getPidMemorySize(int pid) {
        int memorySize = 0;
        Debug.MemoryInfo[] memInfo = null;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the size stays 0 rather than failing.
        if (activityManager != null) {
            int[] pids = new int[1];
            pids[0] = pid;
            memInfo = activityManager.getProcessMemoryInfo(pids);
            memInfo[0].getTotalSharedDirty();
            memorySize = memInfo[0].getTotalPss();

        }
        return memorySize;
    }

}
