package com.eldero.android.zhejiang.util.jssdk.device;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin for a device identifier; execute reports every action as handled, and
 * getPhoneIMEI, which it does not call, is empty.
 */
public class UUIDPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        return true;
    }

    private void getPhoneIMEI(CallbackContext callbackContext) {
    }

}
