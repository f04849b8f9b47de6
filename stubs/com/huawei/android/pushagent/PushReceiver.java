// Stand-in for the Huawei push agent's PushReceiver. No Huawei push service is on this device,
// so a token request gets no token.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushReceiver extends BroadcastReceiver {
    public static void getToken(Context context) {
        Log.i("PushReceiver", "Huawei push service not available, no token");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
