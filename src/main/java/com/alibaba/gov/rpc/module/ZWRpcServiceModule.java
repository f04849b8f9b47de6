/*
 * Registers the ZWRpcServiceImpl singleton under the ZWRpcService interface name when the module
 * loads and removes it on unload. Calling getInstance here also triggers the singleton's
 * construction, which builds its config and adds the login interceptor.
 */
package com.alibaba.gov.rpc.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.rpc.service.ZWRpcServiceImpl;

public class ZWRpcServiceModule implements IModuleService {

    @Override
    public void loadModule() {
        //注册ZWRpcService接口的实现
        ServiceManager.getInstance().registerService(ZWRpcService.class.getName(), ZWRpcServiceImpl.getInstance());
    }

    @Override
    public void loadModuleLazy() {
        
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(ZWRpcService.class.getName());
    }

}
