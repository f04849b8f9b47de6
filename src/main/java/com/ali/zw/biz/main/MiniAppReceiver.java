/*
 * Broadcast receiver that opens the mini app named by the "appId" extra. It passes the "page"
 * extra, and the "params" extra as "query", in the launch bundle.
 */
package com.ali.zw.biz.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class MiniAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String appId = intent.getStringExtra("appId");
        String page = intent.getStringExtra("page");
        String params = intent.getStringExtra("params");
        // Without an appId the broadcast is ignored. Page and params may be null and are stored as
        // null.
        if (appId != null) {
            Bundle param = new Bundle();
            param.putString("page", page);
            param.putString("query", params);
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, appId, param);
        }
    }
}
