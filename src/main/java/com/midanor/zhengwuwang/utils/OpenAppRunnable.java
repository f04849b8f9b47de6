/*
 * A Runnable that carries a WebView, a Uri and a JSONObject in final package-private fields. run
 * is native and implemented outside Java, and these fields are the only state it is given.
 */
package com.midanor.zhengwuwang.utils;

import android.net.Uri;
import android.webkit.WebView;

import com.j2c.enhance.SoLoad371662184;

import org.json.JSONObject;

final class OpenAppRunnable implements Runnable {

    final WebView webView;
    final Uri uri;
    final JSONObject jsonObject;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", OpenAppRunnable.class);
    }

    /**
     * The constructor stores the references as given, so any later change the caller makes to the
     * JSONObject is seen by run.
     */
    OpenAppRunnable(WebView webView, Uri uri, JSONObject jsonObject) {
        this.webView = webView;
        this.uri = uri;
        this.jsonObject = jsonObject;
    }

    @Override
    public native void run();
}
