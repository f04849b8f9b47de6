/*
 * A Cordova plugin whose execute and onActivityResult are both native. Because onActivityResult
 * receives no CallbackContext, the public callbackContext field is the only state that can link an
 * activity result back to the JavaScript call that started it.
 */
package com.eldero.android.zhejiang.util.jssdk.qrcode;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 二维码扫描
 */
public class QRCodePlugin extends CordovaPlugin {

    public CallbackContext callbackContext;

	static {
		// Runs once when the class is first initialized, before execute or any other member can be
		// used.
		fixHelper.fixfunc(new int[] { 8250, 8251, 8252, 8253 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

    @Override
    public native boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException;

    native private void getQRCode();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent intent);
}
