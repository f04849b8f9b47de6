/*
 * Stand-in for Apache Cordova's plugin base (org.apache.cordova:framework is served by no registry
 * this build reaches). The older app copy's JS plugins (com.eldero...util.jssdk) extend it: the
 * container hands the plugin its host (cordova) and each page call goes to execute; a result of a
 * screen the plugin started comes back through onActivityResult, and onDestroy tells it that its
 * page is gone.
 */
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
    /** The host the plugin starts screens through. */
    public CordovaInterface cordova;

    /** Runs one page call; false tells the page that the action is unknown. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    /** The result of a screen started through cordova.startActivityForResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** The plugin's page is destroyed. */
    public void onDestroy() {
    }
}
