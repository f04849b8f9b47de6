/*
 * A Cordova plugin with native methods that get, set and remove a value by string key, where
 * setItem accepts any Object as the value. The private callbackContext field lets a result be sent
 * after execute has returned.
 */
package com.eldero.android.zhejiang.util.jssdk.storage;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class StoragePlugin extends CordovaPlugin {
    private CallbackContext callbackContext;

    static {
        fixHelper.fixfunc(new int[] { 12303, 12304, 12305, 12306, 12307 });
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Cordova treats a false return as an unknown action and reports an error to JavaScript, and
     * results go back through the CallbackContext.
     */
    @Override
    public native boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException;

    native private void getItem(String key);

    native private void setItem(String key, Object value);

    native private void removeItem(String key);
}
