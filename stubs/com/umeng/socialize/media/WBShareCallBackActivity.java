/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Written from the
 * project's calls only: a platform counts as installed when its app is on the device, text goes
 * to SMS through the system SMS app, and every other share ends in the listener's onError, as no
 * share service is reachable here.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** The Weibo share callback screen: with no Weibo share here, it closes at once. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
