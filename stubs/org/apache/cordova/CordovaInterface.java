/*
 * Stand-in for Apache Cordova's host interface (not served by a reachable registry): what a
 * plugin, or a dialog working for one, starts screens through, so the result reaches the plugin's
 * onActivityResult.
 */
package org.apache.cordova;

import android.content.Intent;

public interface CordovaInterface {
    void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode);
}
