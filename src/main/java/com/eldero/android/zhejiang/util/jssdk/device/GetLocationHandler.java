package com.eldero.android.zhejiang.util.jssdk.device;

import android.os.Handler;
import android.os.Message;

import org.apache.cordova.CallbackContext;

/**
 * Handler bound to a GetLocationPlugin, a CallbackContext, a coordinate JSON string and a type,
 * all fixed at construction; handleMessage ignores every message.
 */
class GetLocationHandler extends Handler {
    GetLocationPlugin plugin;
    CallbackContext callbackContext;
    /**
     * Coordinate JSON handed in by the caller, held for replies.
     */
    String jingweidujson;
    String type;

    GetLocationHandler(GetLocationPlugin plugin,
                       CallbackContext callbackContext, String jingweidujson,
                       String type) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
        this.jingweidujson = jingweidujson;
        this.type = type;
    }

    public void handleMessage(Message msg) {
    }
}
