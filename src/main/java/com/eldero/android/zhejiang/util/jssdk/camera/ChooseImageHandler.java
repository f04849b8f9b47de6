/*
 * Message handler tied to a ChooseImagePlugin and its CordovaInterface, both stored at
 * construction; handleMessage currently ignores every message it receives.
 */
package com.eldero.android.zhejiang.util.jssdk.camera;

import android.os.Handler;
import android.os.Message;

import org.apache.cordova.CordovaInterface;

class ChooseImageHandler extends Handler {
    ChooseImagePlugin plugin;
    CordovaInterface cordova;

    ChooseImageHandler(ChooseImagePlugin plugin, CordovaInterface cordova) {
        this.plugin = plugin;
        this.cordova = cordova;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
