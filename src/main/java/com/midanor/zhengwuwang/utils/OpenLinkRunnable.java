/*
 * A Runnable that carries a Context, a Uri and a JSONObject in final package-private fields. run
 * is native and implemented outside Java, and these fields are the only state it is given.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.net.Uri;

import com.j2c.enhance.SoLoad371662184;

import org.json.JSONObject;

final class OpenLinkRunnable implements Runnable {

    final Context context;
    final Uri uri;
    final JSONObject jsonObject;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", OpenLinkRunnable.class);
    }

    /**
     * The constructor stores the references as given, so any later change the caller makes to the
     * JSONObject is seen by run.
     */
    OpenLinkRunnable(Context context, Uri uri, JSONObject jsonObject) {
        this.context = context;
        this.uri = uri;
        this.jsonObject = jsonObject;
    }

    @Override
    public native void run();
}
