/*
 * Stand-in for Apache Cordova's host interface (not served by a reachable registry): what a
 * plugin, or a dialog working for one, starts screens through, so the result reaches the plugin's
 * onActivityResult.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {
    void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode);

    /** The plugin that gets the next screen result. */
    void setActivityResultCallback(CordovaPlugin plugin);

    Activity getActivity();

    /** A message to the host from a plugin or the page. */
    Object onMessage(String id, Object data);

    /** Where plugins run their slow work. */
    ExecutorService getThreadPool();
}
