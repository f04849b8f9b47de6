/*
 * Module hook whose loadModule registers the UserInfoManager singleton with the ServiceManager;
 * the lazy-load and unload hooks do nothing.
 */
package com.alibaba.gov.android.account;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.user.UserInfoManager;

public class AccountModule implements IModuleService {

    @Override
    public void loadModule() {
        // The key is the interface's fully qualified name, so lookups must use that same name to
        // reach this instance.
        ServiceManager.getInstance().registerService(IUserManagerService.class.getName(), UserInfoManager.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
