/*
 * Static helpers that query the Android package and activity managers about the app itself. They
 * check whether a named component of a given kind is declared in its own package, whether a
 * permission is granted to it, and whether the calling process is the app's main process.
 * isMainProcess uses getProcessName to map the current pid to a name and compares it with the
 * process name in the application info.
 */
package com.alibaba.sdk.android.push.impl;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class ThirdPushUtils {
    /**
     * The target class is resolved inside this app's own package; componentType must be exactly
     * "service", "activity" or "receiver", and anything else returns false without a lookup.
     */
    public static boolean isComponentExists(Context androidAppContext, String target, String componentType) {
        PackageManager pm = androidAppContext.getPackageManager();
        String pg = androidAppContext.getPackageName();
        ComponentName cn = new ComponentName(pg, target);
        try {
            if (componentType.equals("service")) {
                pm.getServiceInfo(cn, PackageManager.GET_SERVICES);
            } else if (componentType.equals("activity")) {
                pm.getActivityInfo(cn, PackageManager.GET_ACTIVITIES);
            } else if (componentType.equals("receiver")) {
                pm.getReceiverInfo(cn, PackageManager.GET_RECEIVERS);
            } else {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AMS", "component:" + target + " not found!");
            return false;
        }
    }

    public static boolean isPermissionGranted(Context androidAppContext, String targetPermission) {
        PackageManager pm = androidAppContext.getPackageManager();
        int result = pm.checkPermission(targetPermission, androidAppContext.getPackageName());
        return result == PackageManager.PERMISSION_GRANTED ? true : false;
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        boolean result = false;
        String pkgName = context.getPackageName();
        String mainProcess = "";
        try {
            int flags = 0;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, flags);
            mainProcess = packageInfo.applicationInfo.processName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String current = getProcessName(context, Process.myPid());

        // A failed package lookup leaves mainProcess empty, so the result is false even when the
        // current name is also empty.
        if (!mainProcess.equals("") && mainProcess.equalsIgnoreCase(current)) {
            result = true;
        }

        return result;
    }


    /**
     * Scans the running processes and returns the name of the one whose pid matches, or an empty
     * string when none does.
     */
    public static String getProcessName(Context context, int pID) {
        String processName = "";
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                }
            } catch (Exception e) {
                Log.e("AMS", "获取进程名失败");
            }
        }
        return processName;
    }
}
