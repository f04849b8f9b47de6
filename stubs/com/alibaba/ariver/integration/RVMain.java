// Stand-in for the Ariver mini-program container SDK (closed): starts an app (appId 20000067: a plain H5
// page at startParams "url"). The host's client starter (RVClientStarter) opens the app's
// activity with the start bundle ("ariverStartBundle"). This build has no mini-app package source,
// so an app without a url is not started.
package com.alibaba.ariver.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.common.RVProxy;

public class RVMain {
    private static final String TAG = "RVMain";

    /** True when the app's client was started. */
    public static boolean startApp(Context context, String appId, Bundle startParams, Bundle sceneParams) {
        String url = startParams == null ? null : startParams.getString("url");
        RVClientStarter starter = RVProxy.get(RVClientStarter.class);
        if (!RVInitializer.isInited() || starter == null) {
            Log.w(TAG, "kernel not initialised (no client starter); app " + appId + " not started");
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "app " + appId + " has no url and no mini-app package source is in this build; not started");
            return false;
        }
        RVAppRecord record = new RVAppRecord(appId, startParams, sceneParams);
        Intent intent = new Intent();
        intent.putExtra("ariverStartBundle", new StartClientBundle(appId, startParams, sceneParams, record.getStartToken()));
        return starter.startClient(context, record, intent) != null;
    }
}
