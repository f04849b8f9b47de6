/*
 * A Cordova plugin with four private string fields, a native execute and a native private
 * onMenuShare. Cordova keeps one instance per plugin, so values stored in these fields by one call
 * stay visible to later calls on the same instance until they are replaced.
 */
package com.eldero.android.zhejiang.util.jssdk.share;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 分享
 **/
public class SharePlugin extends CordovaPlugin {
    private String titleStr;
    private String contentStr;
    private String imageStr;
    private String shareUrlStr;
    static {
        // Runs once at class initialization, before any instance is created.
        fixHelper.fixfunc(new int[] { 8419, 8420, 8421 });
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException;

    native private void onMenuShare();
}
