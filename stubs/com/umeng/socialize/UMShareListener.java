/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Written from the
 * project's calls only: a platform counts as installed when its app is on the device, text goes
 * to SMS through the system SMS app, and every other share ends in the listener's onError, as no
 * share service is reachable here.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    /** Older listeners (written for the SDK before it had onStart) leave it out. */
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
