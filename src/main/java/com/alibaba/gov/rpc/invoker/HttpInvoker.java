/*
 * Performs one synchronous gateway call. It wraps the arguments in an RpcRequestApi, runs it
 * through the http service found on the service bus, copies the rs header into the result status
 * and parses the body into the requested return type.
 */
package com.alibaba.gov.rpc.invoker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.RpcResult;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.rpc.entity.RpcResponseHeader;

import java.lang.reflect.Type;

public class HttpInvoker {

    private static final String TAG = HttpInvoker.class.getName();
    private RpcConfig mRpcConfig;

    public HttpInvoker(RpcConfig rpcConfig) {
        mRpcConfig = rpcConfig;
    }

    /**
     * With no http service registered, the result comes back with neither status nor value. A null
     * response gets status 2000, the same code LoginStatusInterceptor treats as not logged in.
     */
    public RpcResult invoker(String data, String api, boolean isPost, JSONObject header, Type retType) {
        RpcResult rpcResult = new RpcResult();

        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            ZWResponse response = httpService.executeSync(new RpcRequestApi(api, data, isPost, header, mRpcConfig));
            if (response != null) {
                RpcResponseHeader rpcResponseHeader = RpcResponseHeader.parseHeader(response.getHeaders());
                rpcResult.setResultStatus(rpcResponseHeader.rs);
                // The body is parsed only on the success code, so any other rs leaves the result
                // value unset for the caller.
                if (rpcResponseHeader.isSuccessful()) {
                    String result = response.getResult().toString();
                    rpcResult.setResult(JSON.parseObject(result, retType));
                }

            } else {
                rpcResult.setResultStatus("2000");
            }
        }

        return rpcResult;
    }
}
