/*
 * Whenever any broadcast arrives, opens LoginActivity with classname tokenInvalid and shows a
 * toast saying the account was signed in on another device.
 */
package com.ali.zw.biz.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.framework.tools.Tools;

public class TokenMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intentToLogin = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", "tokenInvalid");
        intentToLogin.putExtras(bundle);
        // The context passed to a receiver may not be an activity, and starting an activity from
        // such a context requires a new task.
        intentToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentToLogin);
        Tools.showToast("该账号已在另一台设备上登录");


    }
}
