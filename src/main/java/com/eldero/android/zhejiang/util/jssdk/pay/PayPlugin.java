/*
 * Declares a Cordova payment plugin whose methods are all native: Cordova calls execute with an
 * action, JSON arguments and a callback context, and onActivityResult when an activity started
 * from the plugin returns. The private native takes an order title, price, id and open id, all as
 * strings.
 */
package com.eldero.android.zhejiang.util.jssdk.pay;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PayPlugin extends CordovaPlugin {
    public CallbackContext callbackContext;

    // Registers the native method implementations.
    static {
        fixHelper.fixfunc(new int[]{8043, 8044, 8045, 8046});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

public PayPlugin() {
        }

@Override
public native boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    private native void payToVelsalin(String orderTitle, String orderPrice, String orderId, String openId);

}
