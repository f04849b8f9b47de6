package com.ali.zw.foundation.browser.hybrid.plugin.core;

import android.content.Context;
import android.content.Intent;

/**
 * 描述：所有的c端JSAPI插件都需要继承此类
 **/
public abstract class ZWApiPlugin {

    protected Context mContext;

    protected IJSContext mH5Context;

    protected boolean mAlive;

    /**
     * 初始化方法
     *
     * @param context    上下文
     * @param js_context 当前webview的相关信息
     */
    public void initialize(Context context, IJSContext js_context) {
        // Runs again each time a cached plugin is handed out, so these fields follow the latest
        // caller.
        mContext = context;
        mH5Context = js_context;
    }

    /**
     * JSAPI调用的入口方法
     *
     * @param apiName      仅用于失败信息
     * @param action 传给execute的方法名
     * @param params    H5传过来的参数
     * @param callback    回调方法
     */
    public void callApi(String apiName, String action, String params, IJSCallback callback) {
        // A false result from execute becomes a failure naming apiName and action. execute must
        // therefore return true for every action it handles.
        if (!execute(action, params, callback)) {
            callback.onFailure("没有匹配的JSAPI，apiName:" + apiName + ", action:" + action);
        }
    }

    /**
     * C端使用的核心入口方法
     *
     * @param method   方法名
     * @param params    参数
     * @param callback 回调方法
     * @return 是否执行成功
     */
    protected abstract boolean execute(String method, String params, IJSCallback callback);

    /**
     * 插件的生命周期：对于AppCompatActivity Fragment等组件的生命周期
     */
    public void onResume() {
        mAlive = true;
    }

    public void onPause() {
        mAlive = false;
    }

    public void onDestroy() {
        mAlive = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
