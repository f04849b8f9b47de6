/*
 * Declares the RPC call that fetches all config for a ConfigParam; RPCLoadConfig calls it on a
 * background thread.
 */
package com.alibaba.gov.android.config.request.rpc.loadconfig;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;

/**
 * 获取配置项的RPC服务接口
 */
public interface IGetConfigService {

    @RpcRequest(method = 1, value = "mgop.alibaba.endpointcenter.getAllConfig")
    ConfigResult getConfig(ConfigParam configParam);

}
