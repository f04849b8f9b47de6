/*
 * On any broadcast, opens LoginActivity with the classname extra set to tokenInvalid and shows a
 * toast saying the account has logged in on another device.
 */
package com.midanor.hzzwfw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.feature.account.LoginActivity;

public class TokenMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", "tokenInvalid");
        i.putExtras(bundle);
        // Required to start an activity from a receiver's context, which is not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        Tools.showToast("该账号已在另一台设备上登录");
    }
}
