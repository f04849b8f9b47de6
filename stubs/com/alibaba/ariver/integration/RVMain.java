// Stand-in for the closed Ariver mini-app kernel (com.alibaba.ariver.integration.RVMain): starts an
// app (a mini-app, or appId 20000067 for a plain H5 page) with its start parameters. The kernel
// that would hand the start to the app's client starter (NebulaStartClientProxy) is not in this
// build, so no app is started: the start is logged and refused.
package com.alibaba.ariver.integration;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class RVMain {
    private static final String TAG = "RVMain";

    /** False: no container is started. */
    public static boolean startApp(Context context, String appId, Bundle startParams, Bundle sceneParams) {
        String url = startParams == null ? null : startParams.getString("url");
        Log.w(TAG, (RVInitializer.isInited() ? "" : "kernel not initialised; ")
                + "no Ariver container in this build, app " + appId + " (" + url + ") not started");
        return false;
    }
}
