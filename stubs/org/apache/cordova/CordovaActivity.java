/*
 * Stand-in for Apache Cordova's host activity (org.apache.cordova:framework is served by no registry
 * this build reaches): the screen that hosts a CordovaWebView. A plugin starts a screen through it
 * and gets that screen's result back in its onActivityResult.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

public abstract class CordovaActivity extends Activity implements CordovaInterface {
    private CordovaPlugin resultPlugin;

    @Override
    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
        resultPlugin = plugin;
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin plugin = resultPlugin;
        resultPlugin = null;
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
