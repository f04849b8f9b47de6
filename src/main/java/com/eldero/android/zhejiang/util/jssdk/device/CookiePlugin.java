package com.eldero.android.zhejiang.util.jssdk.device;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin for cookie access from JavaScript. execute accepts every type, the setters do
 * nothing, and removecookie and getcookie return null for any key.
 */
public class CookiePlugin extends CordovaPlugin {
    public CallbackContext callbackContext;

    @Override
    public boolean execute(String type, JSONArray args,
                           CallbackContext callbackContext2) throws JSONException {
        // Every action type is reported as handled, with no reply sent to callbackContext2.
        return true;
    }

    public void setcookie(String cookiename, String cookiecontent) {

    }

    public String removecookie(String cookiename) {
        return null;
    }

    public void removeallcookie() {

    }

    public String getcookie(String key) {
        // Returns null for any key, including keys that were passed to setcookie.
        return null;
    }

    @Override
    public void onDestroy() {
    }
}
