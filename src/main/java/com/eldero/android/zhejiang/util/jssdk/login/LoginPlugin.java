/*
 * Declares a Cordova plugin whose behavior is supplied entirely by native methods; the Java side
 * holds only fields and signatures. Cordova calls execute with an action name, JSON arguments and
 * a callback context, and calls onActivityResult when an activity started through the plugin
 * returns. The private native methods have no Java caller here and take at most an account, a
 * password or a platform name.
 */
package com.eldero.android.zhejiang.util.jssdk.login;

import a.does.not.Exists0;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.ali.fixHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class LoginPlugin extends CordovaPlugin {
    public CallbackContext callbackContext;
    /**
     * Private and never assigned in Java, so only the native methods can set or read it.
     */
    private SharedPreferences sharedPreferences;

    // Registers the native method implementations.
    static {
        fixHelper.fixfunc(new int[]{11447, 11448, 11449, 11450, 11451, 11452, 11453, 11454, 11455, 11456});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public LoginPlugin() {
    }

    /**
     * Cordova's entry point for JavaScript calls; the boolean tells Cordova whether the action was
     * recognized.
     */
    public native boolean execute(String action, JSONArray args, CallbackContext context) throws JSONException;

    /**
     * requestCode identifies which started activity this result answers.
     */
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    private native void platfomLogin(String platformName);

    private native void platfomLogout(String platformName);

    private native void loginMyApp(String account, String password);

    private native void logoutMyApp();

    private native void islogin();

    private native void toUpdatePass();

    private native void toRegister();

}
