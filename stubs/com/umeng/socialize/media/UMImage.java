/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Written from the
 * project's calls only: a platform counts as installed when its app is on the device, text goes
 * to SMS through the system SMS app, and every other share ends in the listener's onError, as no
 * share service is reachable here.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }
}
