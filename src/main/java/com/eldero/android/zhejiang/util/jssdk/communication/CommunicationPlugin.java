package com.eldero.android.zhejiang.util.jssdk.communication;

import android.annotation.SuppressLint;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin for email, SMS and phone calls. execute reports every type as handled without
 * answering through its callbackContext, and the three send/call helpers have empty bodies.
 */
public class CommunicationPlugin extends CordovaPlugin {
    public CallbackContext callbackContext;

    @Override
    public boolean execute(String type, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        // Returning true tells Cordova the action exists even though no result is sent back.
        return true;
    }

    private void onsendEmail(String email) {
    }

    private void onsendMessage(String Messagge) {
    }

    @SuppressLint("NewApi")
    private void oncallPhone(String phone) {
    }

}
