/*
 * Runs the hot-word RPC off the main thread and reports the outcome on the main thread.
 * requestSearchRecommendWords starts a new thread, looks up ZWRpcService from ServiceManager, gets
 * an ILicenseRpcService proxy and calls getHotWords. It then posts to a main-looper Handler either
 * onSuccess with response.data serialized to JSON, or onFail with a fixed message.
 */
package com.alibaba.gov.android.licensecenter.rpc;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.licensecenter.rpc.apimodle.Request;
import com.alibaba.gov.android.licensecenter.rpc.apimodle.Response;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class SearchRpcHelper {

    /**
     * 请求推荐词查询
     */
    public static void requestSearchRecommendWords(Request param, IRPCRequestCallback callback) {
        new Thread(() -> {
            // The Handler is bound to the main looper, so it can be created on this worker thread
            // and still run the callbacks on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            try {
                ZWRpcService rpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                ILicenseRpcService pageService = rpcService.getRpcProxy(ILicenseRpcService.class);
                // The proxy call blocks this worker thread until it returns a Response or throws.
                Response response = pageService.getHotWords(param);
                if (callback != null) {
                    handler.post(() -> {
                        String json;
                        try {
                            // response.data is serialized back to JSON. A null response or a
                            // serialization error ends in onFail.
                            json = JSON.toJSONString(response.data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            GLog.e(e.getLocalizedMessage());
                            callback.onFail("请求失败，请重试~");
                            return;
                        }
                        callback.onSuccess(json);
                    });
                }
            } catch (Exception e) {
                // Any exception from the service lookup, proxy creation or call ends in onFail;
                // with a null callback the outcome is not reported at all.
                if (callback != null) {
                    handler.post(() -> callback.onFail("请求失败，请重试~"));
                }
            }
        }).start();

    }
}
