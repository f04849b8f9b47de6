/*
 * Passes each bus card bridge call, with its params and callback, unchanged to the BusCardUtil
 * obtained at construction. The methods are final, so subclasses cannot change this routing.
 */
package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.content.Context;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.BusCardUtil;

public class BusCard {
    private BusCardUtil busCardUtil;

    /**
     * Only the context is used, to get BusCardUtil through getInstance; the web view argument is
     * not stored.
     */
    public BusCard(BridgeWebView mBridgeWebView, Context mContext) {
        busCardUtil = BusCardUtil.getInstance(mContext);
    }

    public final void cities(String params, CallBackFunction callBackFunction) {
        busCardUtil.cities(params, callBackFunction);
    }

    public final void allList(String params, CallBackFunction callBackFunction) {
        busCardUtil.allList(params, callBackFunction);
    }

    public final void receive(String params, CallBackFunction callBackFunction) {
        busCardUtil.receive(params, callBackFunction);
    }

    public final void list(String params, CallBackFunction callBackFunction) {
        busCardUtil.list(params, callBackFunction);
    }

    public final void first(String params, CallBackFunction callBackFunction) {
        busCardUtil.first(params, callBackFunction);
    }

    public final void detail(String params, CallBackFunction callBackFunction) {
        busCardUtil.detail(params, callBackFunction);
    }

    public final void auth(String params, CallBackFunction callBackFunction) {
        busCardUtil.auth(params, callBackFunction);
    }

    public final void unAuth(String params, CallBackFunction callBackFunction) {
        busCardUtil.unAuth(params, callBackFunction);
    }
}
