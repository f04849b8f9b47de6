package com.midanor.zhengwuwang.utils.ChangeService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app (after the login screen's server switch): the launcher screen is scheduled
 * delayed milliseconds ahead and this process ends, so the new server settings are read afresh.
 */
public class RestartAPPTool {

    public static void restartAPP(Context context, long delayed) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delayed, pendingIntent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
