/*
 * Connects the user-center module to the service bus. Loading registers the two singletons under
 * their interface class names, unloading removes those same two keys so lookups by those names
 * stop finding them, and the lazy hook does nothing.
 */
package com.alibaba.gov.me.service;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.usercenter.IUserCenter;
import com.alibaba.gov.android.api.usercenter.IUserCenterPage;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserCenterRegisterService implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IUserCenter.class.getName(), UserCenterManager.getInstance());
        ServiceManager.getInstance().registerService(IUserCenterPage.class.getName(), UserCenterPageService.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IUserCenter.class.getName());
        ServiceManager.getInstance().unRegisterService(IUserCenterPage.class.getName());
    }
}
