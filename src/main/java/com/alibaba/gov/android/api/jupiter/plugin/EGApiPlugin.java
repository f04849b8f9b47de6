/*
 * Abstract base for single-action plugins: execute takes JSON params and a callback and returns
 * nothing, so results can only go out through the callback. mAlive becomes true in onResume and
 * false in onPause or onDestroy, and onActivityResult does nothing unless overridden.
 */
package com.alibaba.gov.android.api.jupiter.plugin;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

/**
 * 插件基类
 */
public abstract class EGApiPlugin {

    // 是否活动中
    protected boolean mAlive;

    protected Context mContext;

    protected IJSContext mH5Context;

    /**
     * 插件调用
     */
    public abstract void execute(JSONObject params, IJSCallback callback);

    public void updateContext(Context context, IJSContext h5Context) {
        this.mContext = context;
        this.mH5Context = h5Context;
    }

    public void onResume() {
        this.mAlive = true;
    }

    public void onPause() {
        this.mAlive = false;
    }

    public void onDestroy() {
        this.mAlive = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
