/*
 * Registers the scan service singleton with the service bus under the IScanCodeService class name
 * when the module loads. The unload and lazy-load hooks are empty, so that registration stays in
 * place.
 */
package com.alibaba.gov.android.scan.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.scan.service.ZWScanCode;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ScanModule implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IScanCodeService.class.getName(), ZWScanCode.getInstance());
    }

    @Override
    public void unloadModule() {

    }

    @Override
    public void loadModuleLazy() {

    }
}
