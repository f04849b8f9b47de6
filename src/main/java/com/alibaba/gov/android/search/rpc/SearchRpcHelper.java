/*
 * Runs the shading-word RPC off the main thread and reports the outcome through a callback on the
 * main thread. The worker thread looks up the RPC service, builds a proxy for the search interface
 * and calls it synchronously.
 */
package com.alibaba.gov.android.search.rpc;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.search.rpc.shadingword.Request;
import com.alibaba.gov.android.search.rpc.shadingword.Response;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class SearchRpcHelper {
    public static void requestSearchRecommendWords(Request param, IRPCRequestCallback callback) {
        new Thread(() -> {
            // Created on the worker thread but bound to the main looper, so every posted callback
            // runs on the UI thread.
            Handler h = new Handler(Looper.getMainLooper());
            try {
                ZWRpcService rpcService = (ZWRpcService)ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                ISearchRpcService pageService = rpcService.getRpcProxy(ISearchRpcService.class);
                Response result = pageService.getHotWords(param);
                if (callback != null) {
                    h.post(() -> {
                        String json;
                        try {
                            // Only the response's data field is serialized; a failure here,
                            // including a null result, is reported through onFail instead of
                            // onSuccess.
                            json = JSON.toJSONString(result.data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(e.getLocalizedMessage());
                            callback.onFail("请求失败，请重试~");
                            return;
                        }
                        callback.onSuccess(json);
                    });
                }
            } catch (Exception e) {
                if (callback != null) {
                    h.post(() -> {
                        callback.onFail("请求失败，请重试~");
                    });
                }
            }
        }).start();
    }
}
