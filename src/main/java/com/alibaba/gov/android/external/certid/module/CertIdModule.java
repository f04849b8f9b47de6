/*
 * Registers one CertIdServiceImpl with ServiceManager under the ICertIdService class name when the
 * module loads. The lazy-load and unload hooks do nothing.
 */
package com.alibaba.gov.android.external.certid.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.external.certid.service.CertIdServiceImpl;
import com.alibaba.gov.android.external.certid.service.ICertIdService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class CertIdModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ICertIdService.class.getName(), new CertIdServiceImpl());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
