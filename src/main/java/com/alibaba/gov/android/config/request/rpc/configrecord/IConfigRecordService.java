/*
 * Declares the RPC call that sends a ConfigRecordParam to the insertConfigRecord endpoint;
 * UploadConfigRecord gets a proxy for it and calls it.
 */
package com.alibaba.gov.android.config.request.rpc.configrecord;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.android.config.request.rpc.loadconfig.ConfigResult;

/**
 * 上传配置项获取记录的RPC服务接口
 */
public interface IConfigRecordService {

    @RpcRequest(method = 2, value = "mgop.alibaba.endpointcenter.insertConfigRecord")
    ConfigResult recordConfig(ConfigRecordParam configParam);

}
