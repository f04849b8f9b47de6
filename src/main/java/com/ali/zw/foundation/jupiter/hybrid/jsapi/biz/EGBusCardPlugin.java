/*
 * Routes eight bus-card actions from H5 to one JPBusCardUtil, obtained from
 * JPBusCardUtil.getInstance with the plugin's context. updateContext must run before execute,
 * because every handler calls through busCardUtil, which stays null until then. Each handler
 * passes params and callback through unchanged, so every reply, success or failure, comes from
 * JPBusCardUtil.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.content.Context;

import com.ali.zw.foundation.jupiter.hybrid.helper.JPBusCardUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;

public class EGBusCardPlugin extends ApiPlugin {

    //交通卡相关接口均交给它处理
    private JPBusCardUtil busCardUtil;

    /**
     * Runs with each new context and refreshes the helper reference every time; getInstance
     * decides whether that gives a new object or the same one.
     */
    @Override
    public void updateContext(Context context, IJSContext jsContext) {
        super.updateContext(context, jsContext);
        busCardUtil = JPBusCardUtil.getInstance(context);
    }

    /**
     * Returns true as soon as an action is forwarded, whatever the helper then does with it.
     * Unknown actions return false.
     */
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("cities".equals(action)) {
            cities(params,callback);
            return true;
        } else if ("allList".equals(action)) {
            allList(params,callback);
            return true;
        } else if ("receive".equals(action)) {
            receive(params,callback);
            return true;
        } else if ("list".equals(action)) {
            list(params,callback);
            return true;
        } else if ("first".equals(action)) {
            first(params,callback);
            return true;
        } else if ("detail".equals(action)) {
            detail(params,callback);
            return true;
        } else if ("auth".equals(action)) {
            auth(params,callback);
            return true;
        } else if ("unAuth".equals(action)) {
            unAuth(params,callback);
            return true;
        }
        return false;
    }



    /**
     * The handlers are final, so subclasses cannot change the forwarding. They add no checks, so
     * null params or a null callback reach the helper as they are.
     */
    public final void cities(JSONObject params, IJSCallback callback) {
        busCardUtil.cities(params, callback);
    }

    public final void allList(final JSONObject params, final IJSCallback callback) {
        busCardUtil.allList(params, callback);
    }

    public final void receive(JSONObject params,IJSCallback callback){
        busCardUtil.receive(params, callback);
    }

    public final void list(JSONObject params,IJSCallback callback){
        busCardUtil.list(params, callback);
    }

    public final void first(JSONObject params,IJSCallback callback){
        busCardUtil.first(params, callback);
    }

    public final void detail(JSONObject params,IJSCallback callback){
        busCardUtil.detail(params, callback);
    }

    public final void auth(JSONObject params,IJSCallback callback){
        busCardUtil.auth(params, callback);
    }

    public final void unAuth(JSONObject params,IJSCallback callback){
        busCardUtil.unAuth(params, callback);
    }
}
