/*
 * Starts client monitoring for an application: it broadcasts a check action to a log-monitor
 * receiver in the app's own package, then turns on native crash tracing and click and page event
 * tracking.
 */
package com.mpaas.mpaasadapter.api;

import android.app.Application;
import android.content.Intent;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class MPMonitor {

    public static void triggerMonitor(Application application){
        // Each step has its own try, so a failed broadcast still lets tracing be set up.
        try {
            Intent serviceIntent = new Intent();
            serviceIntent.setClassName(application, "com.alipay.mobile.logmonitor.ClientMonitorWakeupReceiver");
            serviceIntent.setPackage(application.getPackageName());
            // The action is the package name plus a fixed suffix, so it differs for each app.
            serviceIntent.setAction(application.getPackageName() + ".push.action.CHECK");
            application.sendBroadcast(serviceIntent);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("MPMonitor", e);
        }

        //设置native崩溃捕获
        try{
            LoggerFactory.getLogContext().traceNativeCrash(null,null,true);

            //设置页面点击事件跟踪
            MPLogger.getInstance().trackClickEvents(true);
            //设置页面事件跟踪
            MPLogger.getInstance().trackPageEvents(true);
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error("MPMonitor", e);
        }

    }
}
