/*
 * Sends a gateway RPC described by the script's parameters and returns the JSON response to the
 * callback. execute builds an EGopApi from api, method and header, and appendHeader fills in
 * session and account headers. It then obtains an IEGopRpcApi proxy from ZWRpcService and calls it
 * synchronously with the param object, on a new thread. A null response and any exception are both
 * reported as failure messages.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.UserTools;
import com.alibaba.jupiter.plugin.type.IEGopRpcApi;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class EGopPlugin extends EGApiPlugin {


    public EGopPlugin() {
    }

    @Override
    public void execute(final JSONObject param, final IJSCallback callback) {
        // getEGopResponseSync blocks until the RPC finishes, so it runs on its own thread; the
        // callback is therefore invoked from that thread and not from the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZWRpcService service = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    EGopApi api = new EGopApi();
                    // A null param throws NullPointerException here, and the catch below turns it
                    // into the generic failure message.
                    api.setApi(param.getString("api"));
                    api.setMethod(param.getString("method"));
                    api.setHeader(appendHeader(param.getJSONObject("header")));
                    IEGopRpcApi iEGopRpcApi = service.getRpcProxy(IEGopRpcApi.class, api);
                    JSONObject egopResponseSync = iEGopRpcApi.getEGopResponseSync(param.getJSONObject("param"));
                    if (egopResponseSync != null) {
                        callback.onSuccess(egopResponseSync);
                    } else {
                        callback.onFailure("网络错误！");
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("出现异常！");
                    }
                }
            }
        }).start();
    }

    /**
     * The caller's header object is changed in place and returned; a missing header starts empty.
     * The fixed guc- keys and the current user's type and token replace any values the script sent
     * under the same names, and sid and sessionId both carry the same token.
     */
    private JSONObject appendHeader(JSONObject header) {
        if (header == null) {
            header = new JSONObject();
        }
        header.put("guc-platform", "app");
        header.put("guc-endpoint", "C");
        // Default account source. It is replaced below when the Jupiter app config has a non-empty
        // accountSource; for example, an accountSource of "x" yields guc-accountSource "x".
        header.put("guc-accountSource", "inner");
        header.put("guc-accountType", UserTools.getUserType());
        header.put("sid", UserTools.getToken());
        header.put("sessionId", UserTools.getToken());
        Object jupiterConfig = AppConfig.getConfig("Jupiter");
        if (jupiterConfig != null) {
            // The cast assumes the Jupiter config is a fastjson JSONObject. Any other type throws
            // ClassCastException, which execute reports as the generic failure.
            String accountSource = ((JSONObject) jupiterConfig).getString("accountSource");
            if (!TextUtils.isEmpty(accountSource)) {
                header.put("guc-accountSource", accountSource);
            }
        }
        return header;
    }

    private void setAnnotationValue(String key, Object value, IJSCallback callback) {
        try {
            Class<?> egApiClass = IEGopRpcApi.class;
            Method method = egApiClass.getMethod("getEGopResponseSync", org.json.JSONObject.class);
            RpcRequest annotation = method.getAnnotation(RpcRequest.class);
            String beforeValue = annotation.value();
            GLog.e("jdoe, beforeValue:" + beforeValue);
            InvocationHandler handler = Proxy.getInvocationHandler(annotation);
            Field f = handler.getClass().getDeclaredField("memberValues");
            f.setAccessible(true);
            Map memberValues = (Map) f.get(handler);
            memberValues.put(key, value);
            String afterValue = annotation.value();
            GLog.e("jdoe, afterValue:" + afterValue);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    private int string2Int(String method) {
        if ("GET".equals(method)) {
            return 1;
        } else if ("POST".equals(method)) {
            return 2;
        }
        return 2;
    }
}
