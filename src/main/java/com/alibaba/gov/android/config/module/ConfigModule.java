/*
 * Module entry point: on load it starts the config fetch through the ZWConfigService singleton,
 * then registers that same object in the service bus under the IConfigService name. Lazy load and
 * unload do nothing.
 */
package com.alibaba.gov.android.config.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.config.service.ZWConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ConfigModule implements IModuleService {

    @Override
    public void loadModule() {

        ZWConfigService configService = ZWConfigService.getInstance();
        configService.loadConfig();
        ServiceManager.getInstance().registerService(IConfigService.class.getName(),configService);
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
