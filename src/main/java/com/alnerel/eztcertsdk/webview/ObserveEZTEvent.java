/*
 * Concrete EZTEventListen that also keeps its own reference to the activity in init and, in
 * observer, posts a Runnable to that activity's UI thread.
 */
package com.alnerel.eztcertsdk.webview;

import android.app.Activity;

import com.alnerel.eztcertsdk.eztJSBridge.EZTBridgeWebView;

public class ObserveEZTEvent extends EZTEventListen {

    public Activity activity;

    @Override
    public void init(EZTBridgeWebView webView, Activity activity) {
        super.init(webView, activity);
        this.activity = activity;
    }

    @Override
    public void observer(String data) {
        // init must run first, since this activity field is set only there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
