/*
 * Passes bus-card actions from the web page to a ZWBusCardUtil that initialize obtains. Each
 * action name maps to a method of the same name, which hands the raw data string and callback over
 * unchanged. busCardUtil is null until initialize has run, so execute relies on it having been
 * called first.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import android.content.Context;

import com.ali.zw.foundation.browser.hybrid.helper.utils.ZWBusCardUtil;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSContext;

public class BusCardPlugin extends ApiPlugin {

    private ZWBusCardUtil busCardUtil;

    @Override
    public void initialize(Context mContext, IJSContext jsContext) {
        super.initialize(mContext, jsContext);
        // Runs after super.initialize, so the base plugin state is in place before the helper is
        // fetched with the same context.
        busCardUtil = ZWBusCardUtil.getInstance(mContext);
    }

    /**
     * Eight action names are dispatched; any other returns false. Answers come from busCardUtil
     * through the callback.
     */
    @Override
    public boolean execute(String action, String data, IJSCallback callback) {
        if ("cities".equals(action)) {
            cities(data,callback);
        } else if ("allList".equals(action)) {
            allList(data,callback);
        } else if ("receive".equals(action)) {
            receive(data,callback);
        } else if ("list".equals(action)) {
            list(data,callback);
        } else if ("first".equals(action)) {
            first(data,callback);
        } else if ("detail".equals(action)) {
            detail(data,callback);
        } else if ("auth".equals(action)) {
            auth(data,callback);
        } else if ("unAuth".equals(action)) {
            unAuth(data,callback);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each forwarding method is final and adds no parsing or checks of its own.
     */
    public final void cities(String params,IJSCallback callback) {
        busCardUtil.cities(params,callback);

    }

    public final void allList(String params,IJSCallback callback) {
        busCardUtil.allList(params,callback);
    }

    public final void receive(String params,IJSCallback callback) {
        busCardUtil.receive(params,callback);
    }

    public final void list(String params,IJSCallback callback) {
        busCardUtil.list(params,callback);
    }

    public final void first(String params,IJSCallback callback) {
        busCardUtil.first(params,callback);
    }

    public final void detail(String params,IJSCallback callback) {
        busCardUtil.detail(params,callback);
    }

    public final void auth(String params,IJSCallback callback) {
        busCardUtil.auth(params,callback);
    }

    public final void unAuth(String params,IJSCallback callback) {
        busCardUtil.unAuth(params,callback);
    }
}
