package com.eldero.android.zhejiang.util.jssdk.device;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin for network-type queries; execute reports every action as handled without calling
 * getNetworkType or answering the callback.
 */
public class NetworkTypePlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        return true;
    }

    private void getNetworkType(CallbackContext callbackContext) {
    }
}
