/*
 * Fetches search hot words over RPC off the main thread and reports back on the main thread.
 * requestSearchRecommendWords starts a new thread, looks up ZWRpcService, gets an
 * ISearchRpcService proxy and makes the blocking getHotWords call. It then posts either the
 * serialized response data or a fixed failure message to the callback through a main-looper
 * Handler.
 */
package com.alibaba.gov.pbk.search.rpc;

import android.os.Handler;
import android.os.Looper;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.pbk.search.rpc.shadingword.Request;
import com.alibaba.gov.pbk.search.rpc.shadingword.Response;

public class SearchRpcHelper {


    /**
     * 请求搜索热词
     *
     * @param request  请求信息
     * @param callback 回调，可为空
     */
    public static void requestSearchRecommendWords(Request request, IRPCRequestCallback callback) {
        // 以下请求在子线程中执行，回调结果切回主线程
        new Thread(() -> {
            // Bound to the main looper, so posted callbacks run on the UI thread even though the
            // Handler is created on this worker thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            try {
                ZWRpcService zwRpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                ISearchRpcService searchRpcService = zwRpcService.getRpcProxy(ISearchRpcService.class);
                // A blocking call on the worker thread; an exception from the service lookup, the
                // proxy or the call itself ends in onFail.
                Response result = searchRpcService.getHotWords(request);
                if (callback != null) {
                    handler.post(() -> {
                        String json;
                        try {
                            // A null result fails here and becomes onFail; onSuccess runs outside
                            // the try, so only one of the two callbacks fires for one request.
                            json = JSON.toJSONString(result.data);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            LogUtil.e(exception.getLocalizedMessage());
                            callback.onFail("请求失败，请重试~");
                            return;
                        }
                        callback.onSuccess(json);
                    });
                }
            } catch (Exception exception) {
                // With no callback, failures are dropped without any report.
                if (callback != null) {
                    handler.post(() -> callback.onFail("请求失败，请重试~"));
                }
            }
        }).start();
    }
}
