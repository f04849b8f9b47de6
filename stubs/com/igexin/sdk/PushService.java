// Stand-in for the Getui push SDK's core service: the app declares its own subclass and hands the
// class to PushManager.initialize. No push channel runs here, so the service only starts and stops.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
