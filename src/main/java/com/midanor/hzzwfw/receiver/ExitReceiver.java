/*
 * Ends the application through ZhengwuwangApplication.getInstance().finish() on any broadcast,
 * ignoring the intent's contents.
 */
package com.midanor.hzzwfw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.midanor.zhengwuwang.common.ZhengwuwangApplication;

public class ExitReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ZhengwuwangApplication.getInstance().finish();
    }
}
