/*
 * Module hooks that register the shared ZWUpgradeServiceImpl instance under the IUpgradeService
 * interface name on load. The lazy and unload steps do nothing, so the registration stays in place
 * after unloading.
 */
package com.alibaba.gov.android.upgrade.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.upgrade.IUpgradeService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.upgrade.service.ZWUpgradeServiceImpl;

/**
 * 升级服务模块，负责注册升级服务
 */
public class UpgradeModule implements IModuleService {

    @Override
    public void loadModule() {
        // init upgrade service
        ServiceManager.getInstance().registerService(IUpgradeService.class.getName(), ZWUpgradeServiceImpl.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
