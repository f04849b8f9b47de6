/*
 * Handles every call on an interface proxy by turning it into a gateway request. It resolves the
 * api name and HTTP method from EGopApi first and then the RpcRequest annotation, serializes the
 * first argument as JSON and runs it through HttpInvoker, returning the parsed result.
 */
package com.alibaba.gov.rpc.proxy;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.RpcResult;
import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.rpc.invoker.HttpInvoker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * 接口代理类
 */
public class RpcProxyHandler<T> implements InvocationHandler {

    // log tag
    private static final String TAG = "TAG_" + RpcProxyHandler.class.getSimpleName();
    // 代理的接口类
    private Class<T> clazz;

    /**
     * Per-proxy settings whose api and method take precedence over the method annotation.
     */
    private EGopApi mEGopApi;

    private HttpInvoker mHttpInvoke;

    public RpcProxyHandler(Class<T> clazz, EGopApi api, RpcConfig rpcConfig) {
        this.clazz = clazz;
        this.mEGopApi = api;
        this.mHttpInvoke = new HttpInvoker(rpcConfig);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // 找到该方法上的注解
        RpcRequest requestAnnotation = method.getAnnotation(RpcRequest.class);

        // net请求的参数：
        // api 从注解或接口的传参获取 如果两个都存在取传参值
        String api = getApi(requestAnnotation);
        // An empty api name aborts the call before any network work.
        if (TextUtils.isEmpty(api)) {
            throw new RuntimeException("rpc调用api名为空");
        }

        // method 从注解或设置包装类型获取  默认Post
        boolean isPost = getMethod(requestAnnotation) == 2;

        // return type
        Type retType = method.getGenericReturnType();

        // body对象
        Object data = null;
        // Only the first argument becomes the request body and any further arguments are ignored;
        // with no arguments data stays null and is serialized as such.
        if (args != null && args.length > 0) {
            try {
                data = args[0];
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
        //执行请求
        RpcResult result = mHttpInvoke.invoker(JSON.toJSONString(data), api, isPost, mEGopApi.getHeader(), retType);
        // Returns null whenever the gateway status is not the success code, so callers cannot tell
        // a failure from a genuine null result.
        return result.getResult();
    }

    /**
     * EGopApi's api wins over the annotation value, and an empty string comes back when neither is
     * set.
     */
    private String getApi(RpcRequest annotation) {
        if (!TextUtils.isEmpty(mEGopApi.getApi())) {
            return mEGopApi.getApi();
        } else if (annotation != null && !TextUtils.isEmpty(annotation.value())) {
            return annotation.value();
        }
        return "";
    }

    // 1 = GET, 2 = POST
    private int getMethod(RpcRequest annotation) {
        if (!TextUtils.isEmpty(mEGopApi.getMethod())) {
            return string2Int(mEGopApi.getMethod());
        } else if (annotation != null) {
            return annotation.method();
        }
        return 2;
    }

    /**
     * Anything other than GET, such as "PUT", maps to 2 and is therefore sent as POST.
     */
    private int string2Int(String method) {
        int methodInt = 2;
        if ("GET".equalsIgnoreCase(method)) {
            methodInt = 1;
        } else if ("POST".equalsIgnoreCase(method)) {
            methodInt = 2;
        }
        return methodInt;
    }
}
