package com.ali.zw.foundation.browser.hybrid.plugin.core;

import android.content.Context;
import android.content.Intent;

/**
 * 插件
 */
public abstract class ApiPlugin {

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * 插件绑定的容器
     */
    protected IJSContext mH5Context;

    /**
     * 是否存活
     */
    protected boolean mAlive;

    /**
     * 初始化
     *
     * @param c  上下文
     * @param h5 H5容器
     */
    public void initialize(Context c, IJSContext h5) {
        this.mContext = c;
        this.mH5Context = h5;
    }

    /**
     * 给模块调用，如果需要获取返回值，放入回调参数中。
     *
     * @param api        API名称
     * @param action     动作
     * @param params     参数
     * @param jsCallback 回调
     */
    public void callApi(String api, String action, String params, IJSCallback jsCallback) {
        boolean result = execute(action, params, jsCallback);
        if (!result) {
            String errorMsg = "没有匹配的JSAPI，apiName:" + api + ", action:" + action;
            jsCallback.onFailure(errorMsg);
        }
    }

    /**
     * 给JS调用的方法
     *
     * @param action     动作
     * @param params     参数
     * @param jsCallback 回调
     * @return 是否有匹配的动作
     */
    protected abstract boolean execute(String action, String params, IJSCallback jsCallback);

    /**
     * onResume
     */
    public void onResume() {
        mAlive = true;
    }

    /**
     * onPause
     */
    public void onPause() {
        mAlive = false;
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        mAlive = false;
    }

    /**
     * 结果返回
     *
     * @param requestCode 请求码
     * @param resultCode  结果
     * @param data        数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
