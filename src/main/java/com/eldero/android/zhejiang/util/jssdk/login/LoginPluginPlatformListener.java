/*
 * Adapts ShareSDK's PlatformActionListener for a LoginPlugin: the constructor stores the plugin,
 * and the three native callbacks for completion, error and cancellation receive the platform, an
 * action code and either a result map or the thrown error.
 */
package com.eldero.android.zhejiang.util.jssdk.login;

import a.does.not.Exists0;

import android.os.Build;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ali.fixHelper;

import java.util.HashMap;

class LoginPluginPlatformListener implements PlatformActionListener {
    /**
     * Set once by the constructor, giving the callbacks the plugin and its public callbackContext.
     */
    LoginPlugin loginPlugin;

    // Registers the native method implementations.
    static {
        fixHelper.fixfunc(new int[]{10654, 10655, 10656, 10657});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    LoginPluginPlatformListener(LoginPlugin loginPlugin){
        this.loginPlugin = loginPlugin;
    }
    public native void onComplete(Platform platform, int action, HashMap<String, Object> result);

    public native void onError(Platform platform, int action, Throwable error);

    public native void onCancel(Platform platform, int action);
}
