/*
 * Runs one gateway request on a new background thread and delivers the outcome on the main thread
 * through an IRequestCallback. The constructor fixes the parameters, the login flag and an EGopApi
 * that carries optional headers. execute then picks the login or non-login service proxy from that
 * flag and calls getResult with the stored parameters. It posts either onSuccess, with the result
 * converted to a JSONObject, or onError, with a fixed message.
 */
package com.alibaba.android.tesseract.core.request.mgop;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;

/**
 * 使用Mgop 进行请求
 */
public class MgopRequest {

    private Map<String, String>     params;
    private EGopApi                 egopApi;
    private boolean                 needLogin;

    /**
     * A null or empty header map leaves the EGopApi with no header set; otherwise the map is
     * converted to a JSONObject first.
     */
    public MgopRequest(Map<String, String> params, Map<String, String> header, boolean needLogin) {
        this.params = params;
        this.needLogin = needLogin;
        egopApi = new EGopApi();
        if (null != header && !header.isEmpty()) {
            egopApi.setHeader((JSONObject) JSONObject.toJSON(header));
        }
    }

    public void execute(final IRequestCallback callback) {
        // Each call starts a fresh thread, so calling execute twice on one instance sends two
        // requests with the same parameters and headers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both callbacks run on the main looper's thread, never on this worker thread.
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                try {
                    ZWRpcService rpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    final MgopRequestResult result;
                    if (needLogin) {
                        result = rpcService.getRpcProxy(IMgopWithLoginRequestService.class, egopApi)
                                .getResult(params);
                    } else {
                        result = rpcService.getRpcProxy(IMgopRequestService.class, egopApi)
                                .getResult(params);
                    }
                    if (null != callback) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The result's success and data fields become keys of the
                                // JSONObject, and the second argument is always null.
                                callback.onSuccess((JSONObject) JSONObject.toJSON(result), null);
                            }
                        });
                    }
                } catch (Exception e) {
                    if (null != callback) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError("请求失败，请重试~", null);
                            }
                        });
                    }
                }
            }
        }).start();
    }
}
