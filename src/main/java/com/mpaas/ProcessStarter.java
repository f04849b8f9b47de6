/*
 * Logs the current process name and the application context for debugging. The process name is
 * found by matching this process's pid against the list of running app processes that
 * ActivityManager reports.
 */
package com.mpaas;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class ProcessStarter {

    public static void run(Context context) {
        String pkgName = context.getPackageName();
        String thisProcessName = getProcessName(context);
        Log.d("ProcessStarter", "processName: " + thisProcessName);
        Log.d("ProcessStarter", "applicationContext: " + context.getApplicationContext());
    }

    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // Stays empty when no running process has this pid.
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // Does not break on a match, so if several entries share the pid the last one wins.
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }
}
