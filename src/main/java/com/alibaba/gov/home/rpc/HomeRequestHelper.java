package com.alibaba.gov.home.rpc;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Fetches the home page through the gateway RPC (IHomePageService) on a worker thread and reports
 * on the main thread: the page data as JSON text, or a failure message.
 */
public class HomeRequestHelper {

    public static void requestHomeData(HomeParam param, IHomeRequestCallback callback) {
        new Thread(() -> {
            final Handler handler = new Handler(Looper.getMainLooper());
            try {
                ZWRpcService rpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                IHomePageService homePageService = rpcService.getRpcProxy(IHomePageService.class);
                HomeResult result = homePageService.getHomeData(param);
                if (callback == null) {
                    return;
                }
                if (result != null && result.success) {
                    handler.post(() -> callback.onSuccess(JSON.toJSONString(result.data)));
                } else {
                    handler.post(() -> callback.onFail("请求失败，请重试~"));
                }
            } catch (Exception exception) {
                if (callback != null) {
                    handler.post(() -> callback.onFail("请求失败，请重试~"));
                }
            }
        }).start();
    }
}
