/*
 * Plugs the logout module into the service bus. Loading registers the single TempLogoutModule
 * instance under the ITempLogout interface name, unloading removes that entry, and lazy loading
 * does nothing.
 */
package com.alibaba.zjzwfw.setting.tempmodule;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.usercenter.ITempLogout;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class TempLogoutModuleService implements IModuleService{

    public TempLogoutModuleService() {
    }

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ITempLogout.class.getName(), TempLogoutModule.getInstance());
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(ITempLogout.class.getName());
    }

    @Override
    public void loadModuleLazy() {

    }
}
