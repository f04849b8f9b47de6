/*
 * Records, in a static flag, that an H5 page has called resume. This class sets the flag and never
 * clears it, and resume sends nothing back through its callback.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class EGControllerPlugin extends ApiPlugin {

    //H5 是否调用过 resume
    public static boolean isResume = false;

    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("resume".equals(action)) {
            resume(params, callback);
            return true;
        }
        return false;
    }

    public void resume(JSONObject params, IJSCallback callback) {
        isResume = true;
    }

}
