/*
 * Input-box plugin whose only action, plain, fetches the hosting activity's window decor view and
 * then reports success with no data. Any other action makes execute return false.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.ui;

import android.app.Activity;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

/**
 * 输入框
 */
public class EGInput extends ApiPlugin {
    public static CallBackFunction mCallBackFunction;

    @Override
    public boolean execute(String action, JSONObject param, IJSCallback callBack) {
        boolean result = true;
        if ("plain".equals(action)) {
            plain(param, callBack);
        } else {
            result = false;
        }
        return result;
    }

    public void plain(JSONObject jsonObject, IJSCallback iJsCallback) {
        // mContext has to be an Activity, otherwise this cast throws before the callback is
        // reached.
        FrameLayout decorView = (FrameLayout) ((Activity) mContext).getWindow().getDecorView();


        iJsCallback.onSuccess();
    }
}
