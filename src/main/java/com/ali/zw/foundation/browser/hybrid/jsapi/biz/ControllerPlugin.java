/*
 * Lets the web page ask to be told when the browser resumes: resume registers the callback with
 * BrowserManager and raises a shared static flag.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

/**
 * 是否刷新相关api
 */

public class ControllerPlugin extends ApiPlugin {

    /**
     * Static, so it is shared by every instance; this class only ever sets it to true.
     */
    public static boolean isResume = false;

    @Override
    public boolean execute(String action, String data, IJSCallback callback) {
        if ("resume".equals(action)) {
            resume(data,callback);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 是否刷新
     */
    public void resume(String data, IJSCallback callback) {
        // The callback is answered by BrowserManager, not by this plugin.
        BrowserManager.getInstance().setOnResumeCallback(callback);
        isResume = true;
    }

}
